package app.asset;

/**
 * A value chosen in a selector; null when it was cleared.
 */
public class SelectionEvent {

	private final Object item;

	public SelectionEvent(Object item) {
		this.item = item;
	}

	public Object getItem() {
		return item;
	}
}
