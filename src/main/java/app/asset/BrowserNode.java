package app.asset;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import arc.mf.client.util.Fuzzy;

/**
 * A namespace in the tree. Its listing holds the child namespaces and, when listing is set, the
 * assets in it, fetched PAGE_SIZE at a time (asset.query with idx and size). A refresh lists it
 * again and tells the registered listeners what came and went since the last listing.
 */
public class BrowserNode implements SearchableNode, UpdatableNode, EntryFactory {

	/**
	 * Assets fetched by one asset.query call.
	 */
	static int PAGE_SIZE = 100;

	final BrowserNode parent;
	final NamespaceNode namespace;
	final boolean listing;
	final Condition filter;
	private final Fuzzy fuzzy;
	private List children;
	private ItemListener itemListener;

	public BrowserNode(NamespaceNode ns) {
		this(null, ns, true, Condition.alwaysTrue);
	}

	public BrowserNode(BrowserNode parent, NamespaceNode ns, boolean listing, Condition filter) {
		this(parent, ns, listing, ns.getPrimaryFuzzy(), ns.getSecondaryFuzzy(), filter);
	}

	public BrowserNode(BrowserNode parent, NamespaceNode ns, boolean listing, Fuzzy primary, Fuzzy secondary,
		Condition filter) {
		this.parent = parent;
		this.namespace = ns;
		this.listing = listing;
		this.fuzzy = primary;
		this.filter = filter;
	}

	public boolean getListing() {
		return listing;
	}

	public String getName() {
		return namespace.getName();
	}

	public String getPath() {
		return namespace.getPath();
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
		return fuzzy;
	}

	public Options getOptions() {
		return new Options(false);
	}

	/**
	 * The last listing, or null before the first.
	 */
	public List getChildren() {
		return children;
	}

	public Object getValue() {
		return namespace;
	}

	/**
	 * The tree hands back the subscription that addListener returned, to end it.
	 */
	public void setValue(Object subscription) {
		ResourceRegistry.unregister((NodeListener) subscription);
	}

	public Object addListener(Condition c, NodeListener l) {
		return ResourceRegistry.register(getPath(), this, c, l);
	}

	public void setListener(ItemListener listener) {
		itemListener = listener;
	}

	/**
	 * Lists off the JavaFX thread and delivers the page once; a namespace that is gone, or a
	 * failure, gives an empty listing.
	 */
	public void query(long start, long count, ProgressCallback cb) {
		BackgroundTask.submit("List " + getPath(), () -> {
			List nodes = new ArrayList();
			try {
				nodes = list();
			} catch (Throwable t) {
				if (!new NamespaceNotFoundFilter(this).handleError(null, null, null, 0, t)) {
					BackgroundTask.report(t);
				}
			}
			new ListSliceCallback(this, (co, size, total, page) -> {
				children = page;
				cb.onProgress(co, size, total, page);
				updated();
			}, start, count).deliverSortedPage(nodes);
		});
	}

	public Cache createCache(Condition c) {
		return new Cache(new EventKey("namespace", getPath(), false));
	}

	/**
	 * Lists again, on the caller's thread: a child gone goes to onRemove, a new one to onMove.
	 */
	public void notifyEntry(CacheFilter f, NodeListener l) {
		List nodes;
		try {
			nodes = list();
		} catch (Throwable t) {
			if (!new NamespaceNotFoundFilter(this).handleError(null, null, null, 0, t)) {
				BackgroundTask.report(t);
			}
			return;
		}
		new ListSliceCallback(this, (co, size, total, now) -> {
			List before = children == null ? new ArrayList() : children;
			children = now;
			for (Object o : before) {
				if (!hasPath(now, (DataNode) o)) {
					l.onRemove((DataNode) o);
				}
			}
			for (Object o : now) {
				if (!hasPath(before, (DataNode) o)) {
					l.onMove((DataNode) o, this, -1);
				}
			}
			updated();
		}, 0, Long.MAX_VALUE).deliverSortedPage(nodes);
	}

	private void updated() {
		if (itemListener != null) {
			itemListener.onUpdate(this);
		}
	}

	static boolean hasPath(List nodes, DataNode node) {
		for (Object o : nodes) {
			if (((DataNode) o).getPath().equals(node.getPath())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The child namespaces (asset.namespace.list), then the assets, a page per call.
	 */
	private List list() throws ConnectException {
		List nodes = new ArrayList();
		ServerRequest r = ServerRegistry.createRequest();
		r.add("namespace", getPath());
		List<String> names = ServerRegistry.connection().execute("asset.namespace.list", r.build()).valuesOf("namespace");
		if (names != null) {
			for (String n : names) {
				nodes.add(new NamespaceNode(getPath().equals("/") ? "/" + n : getPath() + "/" + n));
			}
		}
		for (long idx = 1; listing; idx += PAGE_SIZE) {
			r = ServerRegistry.createRequest();
			r.add("where", "namespace='" + getPath().replace("\\", "\\\\").replace("'", "\\'") + "'");
			r.addLong("idx", idx);
			r.addLong("size", PAGE_SIZE);
			r.add("action", "get-name");
			Response page = ServerRegistry.connection().execute("asset.query", r.build());
			List<Response> found = page.elements("name");
			if (found != null) {
				for (Response a : found) {
					Asset asset = new Asset(Long.parseLong(a.attribute("id")), a.value(), getPath());
					asset.setCollections("true".equals(a.attribute("collection")), null, null);
					nodes.add(new AssetLeaf(asset));
				}
			}
			if (!page.hasMore()) {
				break;
			}
		}
		return nodes;
	}

	@Override
	public String toString() {
		return getName();
	}
}
