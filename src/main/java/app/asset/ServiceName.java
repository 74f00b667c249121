package app.asset;

/**
 * A service named by the program. execute prepares one call of it with its arguments and the
 * resolver of its reply.
 */
public class ServiceName implements ServiceMethod {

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

	/**
	 * Runs the service as a SyncJob; the callback hears the reply or the failure.
	 */
	public void execute(SyncOptions args, JobCallback callback) {
		new SyncJob(name).setOptions(args).setCallback(callback).start();
	}

	/**
	 * Whether the client may call the service: true once ServiceRegistry holds it.
	 */
	public boolean isAvailable() {
		return ServiceRegistry.isRegistered(this);
	}

	public ServiceExecutor getExecutor() {
		return new ServiceExecutor(name);
	}
}
