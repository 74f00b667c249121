package app.asset;

/**
 * One selected value of a selection.
 */
public class SelectionEntry {

	private final Object value;

	public SelectionEntry(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
