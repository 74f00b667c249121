package app.asset;

import arc.mf.client.util.Fuzzy;

/**
 * Names one namespace on the server by its path.
 */
public class NamespaceRef2 {

	private final String path;
	private Collection2 collection;
	private ServerRef server;
	private Fuzzy primary = Fuzzy.MAYBE;
	private Fuzzy secondary = Fuzzy.MAYBE;
	private long revision = -1;

	public NamespaceRef2(Collection2 collection) {
		this.path = collection.getNamespace();
		this.collection = collection;
	}

	public NamespaceRef2(String path) {
		this.path = path;
	}

	/**
	 * The model and the two flags are not kept: nothing reads them yet.
	 */
	public NamespaceRef2(ServerRef server, String path, Fuzzy primary, Fuzzy secondary, AssetModelRef model,
		boolean hasAP, boolean hasAPC, long revision) {
		this.server = server;
		this.path = path;
		this.primary = primary;
		this.secondary = secondary;
		this.revision = revision;
	}

	public String getPath() {
		return path;
	}

	/**
	 * The last part of the path; "/" for the root.
	 */
	public String getName() {
		return path.equals("/") ? "/" : path.substring(path.lastIndexOf('/') + 1);
	}

	public ServerRef getServer() {
		return server;
	}

	public Fuzzy getPrimaryFuzzy() {
		return primary;
	}

	public Fuzzy getSecondaryFuzzy() {
		return secondary;
	}

	public long getRevision() {
		return revision;
	}

	/**
	 * Describes the namespace off the calling thread and hands the Collection2 to the callback.
	 * A failure goes to the error handler first; where it does not handle it, the callback gets
	 * null.
	 */
	public void resolve(Callback callback, ErrorHandler errorHandler) {
		ThreadPool.execute(() -> {
			Collection2 c = null;
			try {
				ServerRequest args = new ServerRequest();
				args.add("namespace", path);
				c = new Collection2(ServerRegistry.connection().execute("asset.namespace.describe", args.build()).element("namespace"));
			} catch (Throwable t) {
				if (errorHandler.handleError(null, "asset.namespace.describe", null, 0, t)) {
					return;
				}
			}
			callback.call(c);
		});
	}

	/**
	 * Describes the namespace as resolve(callback, errorHandler) does; a failure hands on null.
	 */
	public void resolve(Callback callback) {
		resolve(callback, (server, service, user, code, t) -> false);
	}

	/**
	 * Whether the reference names a namespace that can be described: one with a path.
	 */
	public boolean isResolvable() {
		return path != null;
	}

	/**
	 * Keeps the collection that describes the namespace.
	 */
	public void set(Object collection) {
		this.collection = (Collection2) collection;
	}

	public boolean hasCollection() {
		return collection != null;
	}

	public Collection2 getCollection() {
		return collection;
	}
}
