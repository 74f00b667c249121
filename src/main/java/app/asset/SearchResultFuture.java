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

	SearchResultFuture(String service, SyncOptions args, Resolver resolver) {
		this.service = service;
		this.args = args;
		this.resolver = resolver;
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
