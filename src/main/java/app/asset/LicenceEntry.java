package app.asset;

/**
 * One choice of an enumerated type: its key, its value and a description.
 */
public class LicenceEntry {

	private final String key;
	private final Object value;
	private final String description;

	/**
	 * A licence: no description, which shows as "key | " so that the combo's converter reads it back.
	 */
	public LicenceEntry(String key, Object value) {
		this(key, value, "");
	}

	public LicenceEntry(String key, Object value, String description) {
		this.key = key;
		this.value = value;
		this.description = description;
	}

	/**
	 * An entry whose key is its value.
	 */
	public LicenceEntry(String key) {
		this(key, key, null);
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	public String getDescription() {
		return description;
	}
}
