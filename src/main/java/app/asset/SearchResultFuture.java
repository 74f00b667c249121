package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * A prepared call of a service: send runs it off the calling thread and hands the reply to its
 * resolver. A future that a task completes hands its result to each callback added with then.
 */
public class SearchResultFuture {

	private final String service;
	private final SyncOptions args;
	private final Resolver resolver;
	private boolean done;
	private Object result;
	private final List<TaskCallback> callbacks = new ArrayList<>();

	SearchResultFuture(String service, SyncOptions args, Resolver resolver) {
		this.service = service;
		this.args = args;
		this.resolver = resolver;
	}

	SearchResultFuture() {
		this(null, null, null);
	}

	/**
	 * The callback gets the result once, on the JavaFX thread, also when it is added after the
	 * future completed.
	 */
	public SearchResultFuture then(TaskCallback callback) {
		synchronized (this) {
			if (!done) {
				callbacks.add(callback);
				return this;
			}
		}
		FxThread.runLater(() -> callback.onResult(result));
		return this;
	}

	void complete(Object value) {
		List<TaskCallback> waiting;
		synchronized (this) {
			result = value;
			done = true;
			waiting = new ArrayList<>(callbacks);
			callbacks.clear();
		}
		for (TaskCallback callback : waiting) {
			FxThread.runLater(() -> callback.onResult(value));
		}
	}

	public void send() {
		ThreadPool.execute(() -> {
			try {
				resolver.resolve(ServerRegistry.connection().execute(service, args), new ArrayList());
			} catch (Throwable t) {
				System.err.println("Service " + service + " failed: " + t);
			}
		});
	}
}
