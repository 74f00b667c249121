package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Loads an item's children afresh each time it is expanded.
 */
class ExpandListener implements ChangeListener<Boolean> {

	final LazyTreeItem item;

	ExpandListener(LazyTreeItem item) {
		this.item = item;
	}

	@Override
	public void changed(ObservableValue<? extends Boolean> value, Boolean was, Boolean expanded) {
		if (expanded) {
			item.clearChildren(item);
			item.getChildren().setAll(item.buildChildren(item.getData()));
		}
	}
}
