package app.asset;

/**
 * A change on the server, of a type ("namespace", "asset") on an id. As a cache filter it picks
 * the caches whose key it matches.
 */
public abstract class Event implements CacheFilter {

	private final String type;
	private final String id;

	protected Event(String type, String id) {
		this.type = type;
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public abstract boolean matches(EventKey key);

	@Override
	public boolean matches(Cache cache) {
		return matches(cache.getKey());
	}
}
