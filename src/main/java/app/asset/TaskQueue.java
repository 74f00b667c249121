package app.asset;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs long client tasks, such as imports, one after another on a thread of their own.
 */
public class TaskQueue {

	private static final ExecutorService queue = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "task-queue");
		t.setDaemon(true);
		return t;
	});

	/**
	 * Queues the task; the future gives its result, or the failure that ended it.
	 */
	public static <T> Future<T> submit(Callable<T> task) {
		return queue.submit(task);
	}
}
