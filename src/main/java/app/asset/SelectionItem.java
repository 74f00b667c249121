package app.asset;

/**
 * One item of a selection that a plug-in's menu is for.
 */
public class SelectionItem {

	private final Object value;

	public SelectionItem(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
