package app.asset;

import java.util.HashMap;
import java.util.Map;

/**
 * A shared cache of searches keyed by id. Both methods lock on the class.
 */
public class SearchCache {

	private static Map cache = new HashMap();
	
	
	/**
	 * Returns the cached search with the given id, or null.
	 */
	public synchronized static XmlTemplateMerge get(long id) {
		return (XmlTemplateMerge) cache.get(id);
	}
	
    /**
     * Caches the search under its id.
     */
    public synchronized static void put(XmlTemplateMerge item) {
    	// A later search with the same id replaces the earlier one.
    	cache.put(item.getId(), item);
    }

}
