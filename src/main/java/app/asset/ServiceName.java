package app.asset;

/**
 * A service named by the program. execute prepares one call of it with its arguments and the
 * resolver of its reply.
 */
public class ServiceName {

	private final String name;

	public ServiceName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public SearchResultFuture execute(SyncOptions args, Resolver resolver) {
		return new SearchResultFuture(name, args, resolver);
	}
}
