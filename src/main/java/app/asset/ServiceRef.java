package app.asset;

/**
 * A service whose use is checked.
 */
public class ServiceRef implements ServiceMethod {

	private final String name;

	public ServiceRef(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Whether the client may use the service: once ServiceRegistry holds it.
	 */
	public boolean isGranted() {
		return ServiceRegistry.isRegistered(new ServiceName(name));
	}
}
