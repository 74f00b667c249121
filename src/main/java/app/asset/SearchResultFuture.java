package app.asset;

import java.util.ArrayList;

/**
 * A prepared call of a service: send runs it off the calling thread and hands the reply to its
 * resolver.
 */
public class SearchResultFuture {

	private final String service;
	private final SyncOptions args;
	private final Resolver resolver;
	private ContentStream stream;
	private CompletionCallback callback;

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

	public void send() {
		ThreadPool.execute(() -> {
			Throwable failure = null;
			try {
				resolver.resolve(ServerRegistry.connection().call(service, args == null ? null : args.toString(), stream),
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
		});
	}
}
