package arc.utils;

import app.asset.ProgressCounter;

import java.util.List;

/**
 * The progress of the task that runs on the current thread: its completed count and its named
 * counters.
 */
public class Task {

	private static final ThreadLocal<Task> current = new ThreadLocal<>();

	private final List<ProgressCounter> counters;
	private long completed;

	private Task(List<ProgressCounter> counters) {
		this.counters = counters;
	}

	/**
	 * Starts a task on this thread with the counters given; total is -1 when unknown.
	 */
	public static void begin(String name, long total, List<ProgressCounter> counters) {
		current.set(new Task(counters));
	}

	public static void end() {
		current.remove();
	}

	/**
	 * Throws when the thread was interrupted, so a long walk stops at its next check.
	 */
	public static void checkAbort() throws InterruptedException {
		if (Thread.interrupted()) {
			throw new InterruptedException("Task aborted");
		}
	}

	public static void addCompleted(long n) {
		Task task = current.get();
		if (task != null) {
			task.completed += n;
		}
	}

	public static void setCounter(String name, long value) {
		Task task = current.get();
		if (task == null) {
			return;
		}
		for (ProgressCounter counter : task.counters) {
			if (counter.getName().equals(name)) {
				counter.setValue(value);
			}
		}
	}
}
