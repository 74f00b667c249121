package app.asset;

/**
 * A loaded item: its key, value and description.
 */
public class ListItem {

	private final String key;
	private final Object value;
	private final String description;

	public ListItem(String key, Object value, String description) {
		this.key = key;
		this.value = value;
		this.description = description;
	}

	public Object getValue() {
		return value;
	}
}
