package app.asset;

/**
 * One dragged value: an asset's identity or a namespace's reference; its text is what the drag
 * carries as a string.
 */
public class DragItem {

	private final Object value;
	private final String text;

	public DragItem(Object value, String text) {
		this.value = value;
		this.text = text;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public String toString() {
		return text;
	}
}
