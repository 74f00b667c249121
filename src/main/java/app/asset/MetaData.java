package app.asset;

/**
 * The metadata of one object: its kind, its id and the value held for it.
 */
public class MetaData {

	private final String type;
	private final String id;
	private final Object value;

	public MetaData(String type, String id, Object value) {
		this.type = type;
		this.id = id;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	/**
	 * This metadata for a key that matches MetaDataKey.DEFAULT; null for a null or other key.
	 */
	public MetaData select(MetaDataKey key) {
		return key != null && key.matches(MetaDataKey.DEFAULT) ? this : null;
	}
}
