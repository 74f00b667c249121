package app.asset;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A fixed number of threads that run a compiler's tasks. After a task fails, the tasks still
 * queued are passed over, as a failure ends a walk on one thread; awaitCompletion waits for every
 * task submitted and throws the first failure.
 */
public class WorkerPool {

	private final ExecutorService executor;
	private volatile boolean failed;
	private final List<Future<?>> tasks = new ArrayList<>();

	public WorkerPool(String name, int threadCount, WorkerListener listener) {
		AtomicInteger count = new AtomicInteger();
		this.executor = Executors.newFixedThreadPool(threadCount, r -> {
			Thread t = new Thread(r, name + "-" + count.incrementAndGet());
			t.setDaemon(true);
			return t;
		});
	}

	public synchronized void submit(Runnable task) {
		tasks.add(executor.submit(() -> {
			if (failed) {
				return;
			}
			try {
				task.run();
			} catch (Throwable t) {
				failed = true;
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
