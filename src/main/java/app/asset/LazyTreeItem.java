/*
 * Tree item over a DataNode that loads its children on demand and keeps the tree in step with data
 * changes. Each item registers itself under its data path in a map shared across the tree, and the
 * update, replace and remove handlers find items for nodes through it. buildChildren returns a
 * list holding one placeholder and starts a query for all children. addChildren then replaces the
 * item's children with new items for the delivered nodes, sorted by the stored sort preference.
 */
package app.asset;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeItem.TreeModificationEvent;
import javafx.scene.control.TreeView;

public class LazyTreeItem extends TreeItem {

	/**
	 * Returned by isLeaf; taken from the node's leaf-only option, cleared when a child appears,
	 * and set again when a load returns nothing.
	 */
	boolean leaf;

	ItemGraphic graphic;

	/**
	 * Shared map from data path to item, filled by each constructor and also changed by
	 * replaceItem and onItemRemoved.
	 */
	private Map itemsByKey;

	private Object subscription;

	private TreeView treeView;

	Object lock = new Object();

	/**
	 * True from buildChildren until addChildren, clearChildren or unloadChildren resets it;
	 * addChildren ignores results while it is false.
	 */
	private AtomicBoolean childrenLoaded = new AtomicBoolean(false);

	public LazyTreeItem(DataNode data,Map objectMap) {
		this(data,objectMap,null);
	}

	public LazyTreeItem(DataNode data,Map objectMap,TreeView treeView) {
		super(data);
		this.treeView = treeView;
		this.itemsByKey = objectMap;
		graphic = new ItemGraphic(data);
		if (data instanceof LeafNode && treeView instanceof TreeWidget) {
			// A node shows in one place: each row shows the cached icon's image in a view of its own,
			// as an asset may show in several rows (its namespace, its collections).
			long id = ((LeafNode) data).leaf.getAsset().getId();
			AssetIcon icon = new AssetIcon(id, -1);
			icon.imageProperty().bind(((TreeWidget) treeView).icons.getIcon(id).imageProperty());
			graphic.setGraphic(icon);
		}
		setGraphic(graphic);
		// Registers this item under its path; a later item with the same path takes its place in
		// the map.
		itemsByKey.put(data.getPath(),this);
		leaf = isLeafData(data);
		updateData(data.getChildren());
		// Updatable nodes report changes through a TreeItemListener, which refreshes this item's
		// graphic with the new children.
		if (data instanceof UpdatableNode) {
			ItemListener listener = new TreeItemListener(this);
			((UpdatableNode)data).setListener(listener);
		}
		expandedProperty().addListener(new ExpandListener(this));
		this.subscribe(data);
	}

	protected void setTreeView(TreeView treeView) {
		this.treeView = treeView;
	}

	private synchronized void subscribe(DataNode node) {
		// Any earlier subscription goes through unsubscribe before a new listener with an
		// always-true condition is added for this path.
		unsubscribe(node);
		final String path = node.getPath();
		final Condition cond = Condition.alwaysTrue;
		ElementListener listener = new UpdateListener(this,path);
		subscription = node.addListener(cond,listener);
	}

	private synchronized void unsubscribe(DataNode node) {
		if (subscription != null) {
			node.setValue(subscription);
		}
	}

	private boolean isLeafData(DataNode data) {
		// Only a searchable node whose options say leaf-only counts as a leaf; any other node may
		// have children.
		if (data instanceof SearchableNode) {
			Options options = ((SearchableNode)data).getOptions();
			if (options.isLeafOnly())
			return true;
		}
		return false;
	}

	/**
	 * Looks up the item mapped to the old node's path. If this item is collapsed, it only fires a
	 * children-modification event at that item's parent. If it is expanded, it adds an item for
	 * the new node unless that path is already mapped, resorts the children and selects the new
	 * item.
	 */
	void onItemUpdated(DataNode oldItem,DataNode newItem) {
		if (oldItem == null || newItem == null)
		return;
		LazyTreeItem treeItem = (LazyTreeItem)itemsByKey.get(oldItem.getPath());
		if (treeItem == null)
		return;
		// The node now has a child, so the item can no longer be a leaf.
		treeItem.leaf = false;
		final boolean expanded = expandedProperty().get();
		if (!expanded) {
			LazyTreeItem parent = (LazyTreeItem)treeItem.getParent();
			if (parent != null) {
				final TreeModificationEvent event = new TreeModificationEvent(
					TreeItem.childrenModificationEvent(),treeItem,oldItem);
				Event.fireEvent(parent,event);
			}
			return;
		}
		if (itemsByKey.containsKey(newItem.getPath()))
			return;
		LazyTreeItem newTreeItem = new LazyTreeItem(newItem,itemsByKey,treeView);
		List children = treeItem.getChildren();
		children.add(newTreeItem);
		SortOrder sort = currentSortOrder();
		children.sort(new ItemComparator(sort));
		treeView.getSelectionModel().clearSelection();
		treeView.getSelectionModel().select(newTreeItem);
	}

	void replaceItem(String oldPath,DataNode newData,boolean isNew) {
		if (newData == null)
			return;
		LazyTreeItem treeItem = (LazyTreeItem)itemsByKey.get(oldPath);
		if (treeItem == null)
			return;
		// The subscription ends on the node it was taken from, which also ends that node's watch.
		treeItem.unsubscribe(treeItem.getData());
		// Setting null first makes the value change fire even when newData is the same object as
		// the current value.
		treeItem.setValue(null);
		treeItem.setValue(newData);
		itemsByKey.remove(oldPath);
		treeItem.leaf = isLeafData(newData);
		treeItem.graphic.setName(newData.getName());
		treeItem.graphic.setDescription(newData.getDescription());
		// An expanded item with no children is collapsed and drawn as not expandable.
		boolean empty = treeItem.getChildren().size() == 0;
		if (empty && treeItem.isExpanded()) {
			treeItem.graphic.setExpandable(false);
			treeItem.setGraphic(treeItem.graphic);
			treeItem.setExpanded(false);
		}
		// The item is keyed by the new path before it subscribes to the new node.
		itemsByKey.put(newData.getPath(),treeItem);
		treeItem.subscribe(newData);
		// A new name can change the order, so the siblings are resorted.
		TreeItem parent = (LazyTreeItem)treeItem.getParent();
		if (parent != null) {
			SortOrder sort = currentSortOrder();
			parent.getChildren().sort(new ItemComparator(sort));
		}
	}

	/**
	 * Both items must be mapped. The child is unmapped and unsubscribed, collapsed if it has no
	 * children, detached from its parent item, and the selection is cleared.
	 */
	void onItemRemoved(DataNode parentItem,DataNode oldItem) {
		if (parentItem == null || oldItem == null)
			return;
		LazyTreeItem parentTreeItem = (LazyTreeItem)
			itemsByKey.get(parentItem.getPath());
		if (parentTreeItem == null)
			return;
		TreeItem oldTreeItem = (LazyTreeItem)itemsByKey.get(oldItem.getPath());
		if (oldTreeItem == null)
			return;
		itemsByKey.remove(oldItem.getPath());
		((LazyTreeItem)oldTreeItem).unsubscribe(oldItem);
		if (oldTreeItem.getChildren().size() == 0)
			oldTreeItem.setExpanded(false);
		parentTreeItem.getChildren().remove(oldTreeItem);
		treeView.getSelectionModel().clearSelection();
	}

	public boolean isLeaf() {
		return leaf;
	}

	ObservableList buildChildren(DataNode node) {
		// Marked before the query starts so that addChildren accepts results delivered through the
		// query's callback.
		childrenLoaded.set(true);
		ObservableList items = FXCollections.observableArrayList();
		// For just-in-time loading of children.
		items.add(new PlaceholderItem(node.getName(),this));
		// A failing query is reported rather than thrown, and the returned list still holds only
		// the placeholder.
		try {
			loadChildren(this,node);
		}catch(Throwable t) {
			BackgroundTask.report(t);
		}
		return items;
	}

	private void loadChildren(LazyTreeItem treeItem,DataNode node) {
		if (node == null)
			return;
		if (node instanceof SearchableNode) {
			// Asks for every child: offset 0 and a count of Long.MAX_VALUE.
			final long start = 0;
			final long count = Long.MAX_VALUE;
			ProgressCallback listener = new ChildLoadCallback(this,treeItem);
			((SearchableNode)node).query(start,count,listener);
		}
	}

	private void sortChildren(LazyTreeItem treeItem,SortOrder order) {
		ItemComparator compare = new ItemComparator(order);
		FXCollections.sort(treeItem.getChildren(),compare);
	}

	/**
	 * Reads the stored direction. Only the exact value "Descending" gives Z - A; a missing value
	 * or a failed read gives A - Z.
	 */
	private SortOrder currentSortOrder() {
		String key = "ns-sort-direction";
		String s = null;
		try { s = Preferences.getInstance().get(key); }catch(Throwable t) {}
		if (s != null && s.equals("Descending")) {
			return new SortOrder("Z - A",s);
		}
		return new SortOrder("A - Z","Ascending");
	}

	/**
	 * Results are dropped if this item is collapsed or no load is pending. Otherwise the old
	 * children are unsubscribed and cleared, and the load flag is reset so a second delivery is
	 * ignored.
	 */
	void addChildren(LazyTreeItem treeItem,List data) {
		if (!isExpanded())
			return;
		if (!childrenLoaded.get())
		return;
		// Items a change added during the load are unsubscribed before they go.
		this.unsubscribeChildren(treeItem);
		treeItem.getChildren().clear();
		childrenLoaded.set(false);
		// An empty result turns the item into a leaf, so the tree shows no expand arrow for it.
		if (ListUtils.isEmpty(data)) {
			treeItem.markLeaf();
			return;
		}
		LazyTreeItem newItem;
		for (DataNode node : (List<DataNode>)data) {
			newItem = new LazyTreeItem(node,itemsByKey,treeView);
			treeItem.getChildren().add(newItem);
		}
		// Sorts by the preference read at the moment the load completes.
		sortChildren(this,currentSortOrder());
	}

	void clearChildren(LazyTreeItem treeItem) {
		this.unsubscribeChildren(treeItem);
		childrenLoaded.set(false);
	}

	/**
	 * Walks backwards because onItemRemoved takes each child out of this list, and clears each
	 * subtree before its root. Children that are not LazyTreeItems are skipped and stay in the
	 * list.
	 */
	private void unsubscribeChildren(LazyTreeItem treeItem) {
		ObservableList children = treeItem.getChildren();
		if (ListUtils.isEmpty(children))
		return;
		LazyTreeItem child;
		for (int i = children.size() - 1; i >= 0; i--) {
			if (!(children.get(i) instanceof LazyTreeItem))
			continue;
			child = (LazyTreeItem)children.get(i);
			this.unsubscribeChildren(child);
			DataNode parent = (DataNode)treeItem.getValue();
			child.onItemRemoved(parent,(DataNode)child.getValue());
		}
	}

  /**
   * Sorts every descendant's children by the current preference, deepest levels first.
   */
  private void resortChildren(LazyTreeItem treeItem) {
    ObservableList children = treeItem.getChildren();
    if (ListUtils.isEmpty(children))
      return;
    LazyTreeItem child;
    for (int i = children.size() - 1; i >= 0; i--) {
      if (!(children.get(i) instanceof LazyTreeItem))
        continue;
      child = (LazyTreeItem)children.get(i);
      resortChildren(child);
      sortChildren(child,currentSortOrder());
    }
  }

	protected void markLeaf() {
		leaf = true;
	}

	void updateData(List children) {
		graphic.setData(children);
	}

	public DataNode getData() {
		return (DataNode)getValue();
	}

	void unloadChildren() {
		// Under the lock, a loaded item drops all its children and collapses; an item that is not
		// loaded is left alone.
		synchronized (lock) {
			if (!childrenLoaded.get()) {
				return;
			}
			super.getChildren().clear();
			setExpanded(false);
			childrenLoaded.set(false);
			return;
		}
	}

	/**
	 * Re-sorts the whole subtree, then selects the previously selected item again and scrolls to
	 * its row; without a tree view nothing happens.
	 */
	public void resort() {
		if (treeView == null)
			return;
		TreeItem selected = null;
		MultipleSelectionModel selectionModel = treeView.getSelectionModel();
		if (selectionModel != null) {
			selected = (TreeItem)selectionModel.getSelectedItem();
		}
		sortChildren(this,currentSortOrder());
		resortChildren(this);
		int selectedIndex;
		if (selected != null) {
		    selectedIndex = treeView.getRow(selected);
		    selectionModel.select(selected);
              treeView.scrollTo(selectedIndex);
            }
	}

}
