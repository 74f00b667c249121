package app.asset;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cache listeners of the program; refresh passes a filter on to each.
 */
public class CacheRegistry {

	private static final List<CacheListener> listeners = new CopyOnWriteArrayList<>();

	public static void addListener(CacheListener l) {
		listeners.add(l);
	}

	public static void removeListener(CacheListener l) {
		listeners.remove(l);
	}

	public static void refresh(CacheFilter filter) {
		for (CacheListener l : listeners) {
			l.refreshAll(filter);
		}
	}
}
