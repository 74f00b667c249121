package app.asset;

/**
 * What a registry entry holds for its key: the event key that refreshes it.
 */
public class Cache {

	private final EventKey key;

	public Cache(EventKey key) {
		this.key = key;
	}

	public EventKey getKey() {
		return key;
	}
}
