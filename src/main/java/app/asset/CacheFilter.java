package app.asset;

/**
 * Picks the caches that a refresh applies to.
 */
public interface CacheFilter {

	boolean matches(Cache cache);
}
