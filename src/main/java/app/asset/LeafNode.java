package app.asset;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import arc.mf.client.util.Fuzzy;
import arc.mf.model.asset.events.AssetEvent;

/**
 * An asset in the tree, at its namespace path and name. While listened to, its state is watched
 * (AssetNodeView); a change, or an event on the asset, reloads it and replaces the node when it
 * was renamed in place.
 */
public class LeafNode implements SearchableNode, EntryFactory, NodeContext, AssetTreeData {

	final BrowserNode parent;
	final AssetLeaf leaf;
	final boolean listing;
	final Condition filter;
	private AssetNodeView view;
	/** A collection's members as last listed (query), which notifyEntry compares with. */
	private List members;

	public LeafNode(BrowserNode parent, AssetLeaf leaf, boolean listing, Condition filter) {
		this.parent = parent;
		this.leaf = leaf;
		this.listing = listing;
		this.filter = filter;
	}

	public String getName() {
		return leaf.getName();
	}

	public String getPath() {
		String ns = leaf.getAsset().getNamespace();
		return (ns.equals("/") ? "" : ns) + "/" + getName();
	}

	public String getDescription() {
		return null;
	}

	public Scalable getType() {
		return null;
	}

	public Scalable getScalable() {
		return null;
	}

	public Fuzzy getFuzzy() {
		return Fuzzy.YES;
	}

	/**
	 * A collection asset opens to show its members.
	 */
	public Options getOptions() {
		return new Options(!leaf.getAsset().isCollection());
	}

	public List getChildren() {
		return null;
	}

	public Object getValue() {
		return leaf;
	}

	public AssetIdentity getIdentity() {
		return new AssetIdentity(leaf.getAsset().getId());
	}

	/**
	 * Ends the subscription that addListener returned, and the watch.
	 */
	public void setValue(Object subscription) {
		ResourceRegistry.unregister((NodeListener) subscription);
		if (view != null) {
			view.dispose();
			view = null;
		}
	}

	public Object addListener(Condition c, NodeListener l) {
		if (view == null) {
			view = new AssetNodeView(new AssetIdentity(leaf.getAsset().getId()), this);
		}
		return ResourceRegistry.register(getPath(), this, c, l);
	}

	/**
	 * A collection asset's children are its members (asset.query with the collection, a page at a
	 * time), at its path as a member's path is; any other asset has none.
	 */
	public void query(long start, long count, ProgressCallback cb) {
		if (!leaf.getAsset().isCollection()) {
			cb.onProgress(start, count, 0, new ArrayList());
			return;
		}
		BackgroundTask.submit("List " + getPath(), () -> {
			List members = new ArrayList();
			try {
				list(members);
			} catch (Throwable t) {
				BackgroundTask.report(t);
			}
			this.members = members;
			cb.onProgress(start, count, members.size(), members);
		});
	}

	private void list(List members) throws ConnectException {
		for (long idx = 1;; idx += BrowserNode.PAGE_SIZE) {
			ServerRequest r = ServerRegistry.createRequest();
			r.addLong("collection", leaf.getAsset().getId());
			r.addLong("idx", idx);
			r.addLong("size", BrowserNode.PAGE_SIZE);
			r.add("action", "get-name");
			Response page = ServerRegistry.connection().execute("asset.query", r.build());
			List<Response> found = page.elements("name");
			for (Response m : found == null ? List.<Response>of() : found) {
				Asset asset = new Asset(Long.parseLong(m.attribute("id")), m.value(), getPath());
				asset.setCollections("true".equals(m.attribute("collection")), null, null);
				members.add(new LeafNode(parent, new AssetLeaf(asset), listing, filter));
			}
			if (!page.hasMore()) {
				break;
			}
		}
	}

	public void onUpdate(AssetIdentity asset) {
		CacheRegistry.refresh(new AssetEvent(asset, null, AssetEvent.Action.PROPERTY));
	}

	public Cache createCache(Condition c) {
		return new Cache(new EventKey("asset", String.valueOf(leaf.getAsset().getId()), false));
	}

	/**
	 * Reloads the asset; renamed within its namespace, the node is replaced by one that holds its
	 * members. Moves and destroys come through the namespaces' listings. A collection whose
	 * members were listed lists them again, as a namespace does: a member gone goes to onRemove, a
	 * new one to onMove.
	 */
	public void notifyEntry(CacheFilter f, NodeListener l) {
		AssetIdentity a = new AssetIdentity(leaf.getAsset().getId());
		try {
			a.reload();
		} catch (Throwable t) {
			if (!new AssetNotFoundFilter(parent).handleError(null, null, null, 0, t)) {
				BackgroundTask.report(t);
			}
			return;
		}
		LeafNode now = new LeafNode(parent, new AssetLeaf(a.getAsset()), listing, filter);
		if (a.getAsset().getNamespace().equals(leaf.getAsset().getNamespace()) && !now.getPath().equals(getPath())) {
			now.members = members;
			l.onReplace(this, now);
		}
		if (members == null) {
			return;
		}
		List after = new ArrayList();
		try {
			list(after);
		} catch (Throwable t) {
			BackgroundTask.report(t);
			return;
		}
		List before = members;
		members = after;
		for (Object o : before) {
			if (!BrowserNode.hasPath(after, (DataNode) o)) {
				l.onRemove((DataNode) o);
			}
		}
		for (Object o : after) {
			if (!BrowserNode.hasPath(before, (DataNode) o)) {
				l.onMove((DataNode) o, this, -1);
			}
		}
	}

	@Override
	public String toString() {
		return getName();
	}
}
