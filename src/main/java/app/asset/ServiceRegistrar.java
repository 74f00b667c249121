package app.asset;

/**
 * Registers the services that the client's features call, so that they are available.
 */
public class ServiceRegistrar {

	public static void register() {
		ShareableServices.registerAll();
		ServiceRegistry.register(new ServiceName(Permissions.moveAsset.getName()));
	}
}
