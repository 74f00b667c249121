package app.asset;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The factories that make the program's model objects, by the class they make.
 */
public class ModelRegistry {

	private static final ModelRegistry INSTANCE = new ModelRegistry();

	private final Map<Class, Object> factories = new LinkedHashMap<>();

	public static ModelRegistry get() {
		return INSTANCE;
	}

	public synchronized void bind(Class type, Object factory) {
		factories.put(type, factory);
	}
}
