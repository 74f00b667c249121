package app.asset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.DragEvent;
import javafx.scene.input.MouseEvent;

/**
 * The namespace tree: the root node's item, expanded, and below it what the user opens. A row
 * shows its item's graphic, or its value when it has none. Selected rows are dragged from a row
 * (TreeNodeDragStartHandler) and dropped on another (TreeNodeDropHandler).
 */
public class TreeWidget extends TreeView<Object> implements Navigation {

	/**
	 * The icons of the tree's asset items.
	 */
	final AssetIconManager icons = new AssetIconManager();

	final TreeDataModel model = new TreeDataModel(this);

	public TreeWidget(SearchableNode root) {
		LazyTreeItem item = new LazyTreeItem(root, new HashMap(), this);
		setRoot(item);
		getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		setCellFactory(view -> {
			TreeCell<Object> cell = new TreeCell<Object>() {
				@Override
				protected void updateItem(Object value, boolean empty) {
					super.updateItem(value, empty);
					TreeItem<Object> t = getTreeItem();
					setGraphic(empty || t == null ? null : t.getGraphic());
					setText(empty || t == null || t.getGraphic() != null ? null : String.valueOf(value));
				}
			};
			cell.setOnDragDetected(new TreeNodeDragStartHandler(this));
			cell.setOnDragDone(new TreeNodeDragDoneHandler(this));
			return cell;
		});
		item.setExpanded(true);
	}

	/**
	 * Starts dragging the selected rows from the row the drag was detected on.
	 */
	void dragStart(MouseEvent event) {
		new DragInitHandler(new DragSource((Node) event.getSource(), model), event).run();
	}

	/**
	 * The drag has ended: what it carried is dropped.
	 */
	void dragDone(DragEvent event) {
		DragBoardData data = DragBoardData.current();
		if (data != null) {
			data.setData(null);
		}
	}

	/**
	 * The selected row as a dragged item, or null.
	 */
	DragItem current() {
		TreeItem<Object> item = getSelectionModel().getSelectedItem();
		return item == null ? null : dragItem(item.getValue());
	}

	/**
	 * The selected rows as dragged items, in their order.
	 */
	List all() {
		List items = new ArrayList();
		for (TreeItem<Object> item : getSelectionModel().getSelectedItems()) {
			DragItem d = item == null ? null : dragItem(item.getValue());
			if (d != null) {
				items.add(d);
			}
		}
		return items;
	}

	/**
	 * The drag view's offset from the pointer: half the row's height.
	 */
	double payload(Node node) {
		return node.getLayoutBounds().getHeight() / 2;
	}

	/**
	 * An asset row drags the asset's identity, a namespace row its reference.
	 */
	private static DragItem dragItem(Object value) {
		if (value instanceof LeafNode) {
			return new DragItem(new AssetIdentity(((LeafNode) value).leaf.getAsset().getId()), ((LeafNode) value).getPath());
		}
		if (value instanceof BrowserNode) {
			return new DragItem(new NamespaceRef2(((BrowserNode) value).getPath()), ((BrowserNode) value).getPath());
		}
		return null;
	}

	/**
	 * Selects, expands and shows the row of the asset, where the tree has loaded it.
	 */
	@Override
	public void open(Object value) {
		TreeItem<Object> item = find(getRoot(), ((AssetIdentity) value).getId());
		if (item != null) {
			getSelectionModel().clearSelection();
			getSelectionModel().select(item);
			item.setExpanded(true);
			scrollTo(getRow(item));
		}
	}

	private static TreeItem<Object> find(TreeItem<Object> item, long id) {
		if (item.getValue() instanceof LeafNode && ((LeafNode) item.getValue()).leaf.getAsset().getId() == id) {
			return item;
		}
		for (TreeItem<Object> child : item.getChildren()) {
			TreeItem<Object> found = find(child, id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
