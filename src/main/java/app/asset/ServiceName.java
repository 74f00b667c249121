package app.asset;

/**
 * A service named by the program. execute prepares one call of it with its arguments and the
 * resolver of its reply.
 */
public class ServiceName extends ServiceRef {

	private final String name;
	private String label;
	private String description;
	private Boolean available;

	public ServiceName(String name) {
		super(name);
		this.name = name;
	}

	/**
	 * A service that the server offers, as its list of services describes it.
	 */
	public ServiceName(String name, String label, String description, Boolean available) {
		this(name);
		this.label = label;
		this.description = description;
		this.available = available;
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

	/**
	 * Prepares a call of the service on the objects that the where clause selects.
	 */
	public SearchResultFuture invoke(String where, SyncOptions args, Resolver resolver) {
		ServerRequest w = new ServerRequest();
		w.add("where", where);
		return new SearchResultFuture(name, new SyncOptions(w.toXml() + (args == null ? "" : args.toString())), resolver);
	}

	public ServiceExecutor getExecutor() {
		return new ServiceExecutor(name);
	}
}
