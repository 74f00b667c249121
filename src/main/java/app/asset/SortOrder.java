package app.asset;

/**
 * A sort order: a label and its value, "Ascending" or "Descending".
 */
public class SortOrder {

	final String label;
	final String value;

	public SortOrder(String label, String value) {
		this.label = label;
		this.value = value;
	}

	public boolean isDescending() {
		return "Descending".equals(value);
	}
}
