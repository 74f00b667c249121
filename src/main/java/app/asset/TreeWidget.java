package app.asset;

import arc.mf.client.util.Fuzzy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.DragEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import javafx.stage.Window;

/**
 * The namespace tree: the root node's item, expanded, and below it what the user opens. A row
 * shows its item's graphic, or its value when it has none. An asset row's right-click shows its
 * menu; selected rows are dragged from a row (TreeNodeDragStartHandler) and dropped on another
 * (TreeNodeDropHandler).
 */
public class TreeWidget extends TreeView<Object> implements Navigation {

	/**
	 * The icons of the tree's asset items.
	 */
	final AssetIconManager icons = new AssetIconManager();

	final TreeDataModel model = new TreeDataModel(this);

	/**
	 * The asset rows dragged over during a drag, by id, so that a load started by one ask is there
	 * at the next.
	 */
	private final Map<Long, AssetCollection> targets = new HashMap<>();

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
			cell.setOnDragOver(e -> dragOver(e, cell));
			cell.setOnContextMenuRequested(e -> contextMenu(e, cell));
			cell.setOnDragDropped(new TreeNodeDropHandler(this, cell, model));
			return cell;
		});
		item.setExpanded(true);
	}

	/**
	 * The menu of an asset's row, once the asset is fetched: a collection's from its plug-in
	 * (CollectionPlugin), any other asset's from AssetMenuBuilder once described, with the tree's
	 * selection, its namespace as the modify target and the stand-in's sinks (asset.sink.list).
	 */
	void contextMenu(ContextMenuEvent event, TreeCell<Object> cell) {
		if (!(cell.getItem() instanceof LeafNode)) {
			return;
		}
		Window window = getScene().getWindow();
		ValueCallback menu = ContextMenus.openMenu(window, event);
		AssetCollection asset = new AssetCollection(((LeafNode) cell.getItem()).leaf.getAsset().getId());
		Result selection = new Result(selectedAssets());
		ThreadPool.execute(() -> {
			List sinks;
			try {
				asset.reload();
				sinks = ServerRegistry.connection().execute("asset.sink.list", ServerRegistry.createRequest().build()).valuesOf("sink");
			} catch (Throwable t) {
				BackgroundTask.report(t);
				FxThread.runLater(() -> menu.onValue(null));
				return;
			}
			FxThread.runLater(() -> {
				TypePlugin plugin = PluginRegistry.get().find(asset);
				if (plugin != null) {
					plugin.load(window, List.of(new SelectionItem(asset)), selection, false).then(menu);
					return;
				}
				Asset a = new Asset(asset.getId());
				a.addQueryListener(described -> new NamespaceQuery(a, false).execute().then((ValueCallback) info -> menu.onValue(
						described == null ? null : new AssetMenuBuilder(window, a, (ModifyTarget) info, selection, null, sinks, false))));
			});
		});
	}

	/**
	 * The identities of the selected assets, in their order.
	 */
	List selectedAssets() {
		List assets = new ArrayList();
		for (TreeItem<Object> item : getSelectionModel().getSelectedItems()) {
			if (item != null && item.getValue() instanceof LeafNode) {
				assets.add(new AssetIdentity(((LeafNode) item.getValue()).leaf.getAsset().getId()));
			}
		}
		return assets;
	}

	/**
	 * Starts dragging the selected rows from the row the drag was detected on.
	 */
	void dragStart(MouseEvent event) {
		targets.clear();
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
	 * Takes the drag over a row whose drop policy has answered for the dragged values, yes or no:
	 * only a row that took the drag gets the drop, where a refusal shows its message.
	 */
	void dragOver(DragEvent event, TreeCell<Object> cell) {
		DropPolicy policy = dropPolicy(cell.getItem());
		List drags = dragged();
		if (policy != null && !drags.isEmpty() && answer(policy, drags).answer != Fuzzy.MAYBE) {
			event.acceptTransferModes(TransferMode.MOVE);
		}
		event.consume();
	}

	/**
	 * Asks the row's drop policy whether it takes each dragged value: where all are taken, the
	 * policy confirms the drop (it asks the user and moves them), else its message shows.
	 */
	void drop(DragEvent event, Node node, TreeDataModel model) {
		DropPolicy policy = dropPolicy(((TreeCell) node).getItem());
		List drags = dragged();
		DropResult answer = policy == null || drags.isEmpty() ? DropResult.DENIED : answer(policy, drags);
		event.setDropCompleted(answer.answer == Fuzzy.YES);
		event.consume();
		if (answer.answer == Fuzzy.YES) {
			policy.confirmDrop(node, drags, result -> {
			});
		} else {
			DialogService.showMessage("Drop", answer.message == null ? "Nothing can be dropped here." : answer.message, 300, 150);
		}
	}

	/**
	 * The policy's answer for every dragged value (each is asked, so that their loads start
	 * together): the first that is not yes, else yes.
	 */
	private static DropResult answer(DropPolicy policy, List drags) {
		DropResult answer = DropResult.ALLOWED;
		for (Object d : drags) {
			DropResult r = policy.canDrop(d);
			if (r.answer != Fuzzy.YES && answer.answer == Fuzzy.YES) {
				answer = r;
			}
		}
		return answer;
	}

	/**
	 * The values of what the drag carries: one item or a list of them.
	 */
	private static List dragged() {
		DragBoardData data = DragBoardData.current();
		Object d = data == null ? null : data.getData();
		List values = new ArrayList();
		for (Object item : d instanceof List ? (List) d : d == null ? List.of() : List.of(d)) {
			values.add(((DragItem) item).getValue());
		}
		return values;
	}

	/**
	 * What may be dropped on a row: the policy of its plug-in where it has one (CollectionPlugin
	 * for a collection asset, once loaded; CollectionResolver for a namespace).
	 */
	private DropPolicy dropPolicy(Object item) {
		if (item instanceof LeafNode) {
			AssetCollection asset = targets.computeIfAbsent(((LeafNode) item).leaf.getAsset().getId(), AssetCollection::new);
			if (!asset.isLoaded()) {
				asset.load();
				return null;
			}
			TypePlugin plugin = PluginRegistry.get().find(asset);
			return plugin == null ? null : plugin.getDropPolicy(asset);
		}
		if (item instanceof BrowserNode) {
			return CollectionResolver.INSTANCE.getDropPolicy(((BrowserNode) item).getValue());
		}
		return null;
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
