package app.asset;

import java.util.List;

/**
 * Keeps caches and refreshes the ones a filter picks.
 */
public interface CacheListener {

	void refreshAll(CacheFilter filter);

	List getCaches();
}
