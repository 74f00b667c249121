package app.asset;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The services that the client may call: a service name is available once it is registered here.
 */
public class ServiceRegistry {

	private static final Set<String> registered = ConcurrentHashMap.newKeySet();

	public static void register(ServiceName... services) {
		for (ServiceName service : services) {
			registered.add(service.getName());
		}
	}

	static boolean isRegistered(ServiceName service) {
		return registered.contains(service.getName());
	}
}
