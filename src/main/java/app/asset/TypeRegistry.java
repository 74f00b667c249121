package app.asset;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The handlers of the program's value types (shares) by their class.
 */
public class TypeRegistry {

	private static final TypeRegistry INSTANCE = new TypeRegistry();

	private final Map<Class, Object> handlers = new LinkedHashMap<>();

	public static TypeRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized void register(Class type, Object handler) {
		handlers.put(type, handler);
	}

	/**
	 * The handler registered for the class, or null.
	 */
	public synchronized Object get(Class type) {
		return handlers.get(type);
	}
}
