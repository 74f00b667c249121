package app.asset;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The type plug-ins by the class of value they serve.
 */
public class PluginRegistry {

	private static final PluginRegistry INSTANCE = new PluginRegistry();

	private final Map<Class, TypePlugin> plugins = new LinkedHashMap<>();

	public static PluginRegistry get() {
		return INSTANCE;
	}

	public synchronized void register(Class type, TypePlugin plugin) {
		plugins.put(type, plugin);
	}

	/**
	 * The plug-in registered for the value's class or a class above it, where it is available for
	 * the value; else null.
	 */
	public synchronized TypePlugin find(Object value) {
		for (Class c = value.getClass(); c != null; c = c.getSuperclass()) {
			TypePlugin plugin = plugins.get(c);
			if (plugin != null) {
				return plugin.isAvailable(value) ? plugin : null;
			}
		}
		return null;
	}
}
