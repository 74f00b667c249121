package app.asset;

import java.util.List;

/**
 * Work on the items of a list dialog.
 */
public abstract class ItemsAction {

	private final List items;
	private final List selection;

	public ItemsAction(List items, List selection) {
		this.items = items;
		this.selection = selection;
	}

	public List getItems() {
		return items;
	}

	public abstract void execute(BooleanCallback cb);
}
