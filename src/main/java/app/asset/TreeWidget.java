package app.asset;

import java.util.HashMap;

import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

/**
 * The namespace tree: the root node's item, expanded, and below it what the user opens. A row
 * shows its item's graphic, or its value when it has none.
 */
public class TreeWidget extends TreeView<Object> {

	/**
	 * The icons of the tree's asset items.
	 */
	final AssetIconManager icons = new AssetIconManager();

	public TreeWidget(SearchableNode root) {
		LazyTreeItem item = new LazyTreeItem(root, new HashMap(), this);
		setRoot(item);
		setCellFactory(view -> new TreeCell<Object>() {
			@Override
			protected void updateItem(Object value, boolean empty) {
				super.updateItem(value, empty);
				TreeItem<Object> t = getTreeItem();
				setGraphic(empty || t == null ? null : t.getGraphic());
				setText(empty || t == null || t.getGraphic() != null ? null : String.valueOf(value));
			}
		});
		item.setExpanded(true);
	}
}
