package app.asset;

/**
 * Creates the cache for a registry entry and passes cache refreshes on to
 * the entry's listener.
 */
public interface EntryFactory {

	public Cache createCache(Condition c);

	/**
	 * Called by RegistryEntry.refresh only when the filter matches the entry's cache.
	 */
	public void notifyEntry(CacheFilter f, NodeListener l);

}
