package app.asset;

import javafx.scene.control.TreeItem;

/**
 * Stands in for the children of an item while they load.
 */
class PlaceholderItem extends TreeItem<Object> {

	final LazyTreeItem owner;

	PlaceholderItem(String name, LazyTreeItem owner) {
		super("Loading " + name + "...");
		this.owner = owner;
	}
}
