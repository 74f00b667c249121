package app.asset;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A fixed number of threads that run a compiler's tasks. awaitCompletion waits for every task
 * submitted and throws the first task's failure.
 */
public class WorkerPool {

	private final ExecutorService executor;
	private final WorkerListener listener;
	private final List<Future<?>> tasks = new ArrayList<>();

	public WorkerPool(String name, int threadCount, WorkerListener listener) {
		AtomicInteger count = new AtomicInteger();
		this.executor = Executors.newFixedThreadPool(threadCount, r -> {
			Thread t = new Thread(r, name + "-" + count.incrementAndGet());
			t.setDaemon(true);
			return t;
		});
		this.listener = listener;
	}

	public synchronized void submit(Runnable task) {
		tasks.add(executor.submit(() -> {
			try {
				task.run();
			} catch (Throwable t) {
				listener.taskFailed(t);
				throw t;
			}
		}));
	}

	public void awaitCompletion() {
		List<Future<?>> pending;
		synchronized (this) {
			pending = new ArrayList<>(tasks);
			tasks.clear();
		}
		Throwable error = null;
		for (Future<?> f : pending) {
			try {
				f.get();
			} catch (ExecutionException e) {
				error = error == null ? e.getCause() : error;
			} catch (Exception e) {
				error = error == null ? e : error;
			}
		}
		if (error != null) {
			throw ServerConnection.sneakyThrow(error);
		}
	}

	public void stop() {
		executor.shutdownNow();
	}
}
