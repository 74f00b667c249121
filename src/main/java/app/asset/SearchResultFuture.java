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
	private ContentStream stream;
	private CompletionCallback callback;
	private boolean done;
	private boolean sent;
	private Object result;
	private final List<TaskCallback> callbacks = new ArrayList<>();

	SearchResultFuture(String service, SyncOptions args, Resolver resolver) {
		this.service = service;
		this.args = args;
		this.resolver = resolver;
	}

	/**
	 * The stream that receives the call's output content, read by the resolver.
	 */
	public SearchResultFuture setStream(ContentStream stream) {
		this.stream = stream;
		return this;
	}

	/**
	 * Sends the call; the callback hears once, after the resolver, of the result or the failure.
	 */
	public void then(CompletionCallback callback) {
		this.callback = callback;
		send();
	}

	SearchResultFuture() {
		this(null, null, null);
	}

	/**
	 * The callback gets the result once, on the JavaFX thread, also when it is added after the
	 * future completed. A service call's future is sent with its first callback and completes with
	 * what its resolver returns, or null where the call failed.
	 */
	public SearchResultFuture then(TaskCallback callback) {
		synchronized (this) {
			if (!done) {
				callbacks.add(callback);
				if (service != null && !sent) {
					send();
				}
				return this;
			}
		}
		FxThread.runLater(() -> callback.onResult(result));
		return this;
	}

	/**
	 * The callback gets the value as a TaskCallback would.
	 */
	public SearchResultFuture then(ValueCallback callback) {
		return then(new TaskCallback<Object>() {
			@Override
			public void onResult(Object result) {
				callback.onValue(result);
			}
		});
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
		sent = true;
		ThreadPool.execute(() -> {
			Throwable failure = null;
			Object value = null;
			try {
				value = resolver.resolve(ServerRegistry.connection().call(service, args == null ? null : args.toString(), stream),
						new ArrayList());
			} catch (Throwable t) {
				failure = t;
			}
			if (callback == null) {
				if (failure != null) {
					System.err.println("Service " + service + " failed: " + failure);
				}
			} else if (failure == null) {
				callback.onResult(null);
			} else {
				callback.onError(failure);
			}
			complete(value);
		});
	}
}
