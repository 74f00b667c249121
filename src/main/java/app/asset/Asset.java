package app.asset;

/**
 * An asset on the server.
 */
public class Asset {

	public static final AccessRight ACCESS_ATTRIBUTE = new AccessRight("ACCESS");
	public static final AccessRight destroyAccess = new AccessRight("DESTROY");
	public static final AccessRight READ = new AccessRight("READ");
	public static final AccessRight VIEW = new AccessRight("VIEW");
	public static final AccessRight DOWNLOAD = new AccessRight("DOWNLOAD");
	public static final AccessRight WRITE = new AccessRight("WRITE");
	public static final AccessRight DELETE = new AccessRight("DELETE");
	public static final AccessRight CREATE_IN = new AccessRight("CREATE");
	public static final AccessRight MODIFY = new AccessRight("MODIFY");
	public static final AccessRight MODIFY_METADATA = new AccessRight("MODIFY-METADATA");
	public static final AccessRight downloadAccess = new AccessRight("DOWNLOAD");
	public static final AccessRight readAccess = new AccessRight("READ");
	public static final AccessRight CREATE_ATTRIBUTE = new AccessRight("CREATE");

	private final long id;
	private String name;
	private String namespace;
	private String type;
	private String description;
	private ChangeSource changeSource;
	private boolean collection;
	private java.util.List<AssetIdentity> parents;
	private java.util.List<AssetIdentity> ancestors;
	private CollectionQuery contents;
	private boolean visible;
	private boolean shareable;
	private AssetContent content;

	public Asset(long id) {
		this.id = id;
	}

	public Asset(long id, String name, String namespace) {
		this(id);
		this.name = name;
		this.namespace = namespace;
	}

	public String getName() {
		return name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getType() {
		return type;
	}

	void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The namespace that holds the asset, or null where it is not known.
	 */
	public NamespaceRef2 getNamespaceRef() {
		return namespace == null ? null : new NamespaceRef2(namespace);
	}

	/**
	 * Whether it is a collection, the collections that hold it, and those above them too.
	 */
	void setCollections(boolean collection, java.util.List<AssetIdentity> parents, java.util.List<AssetIdentity> ancestors) {
		this.collection = collection;
		this.parents = parents;
		this.ancestors = ancestors;
	}

	/**
	 * The collections that hold the asset.
	 */
	public java.util.List<AssetIdentity> getParents() {
		return parents;
	}

	java.util.List<AssetIdentity> getAncestors() {
		return ancestors;
	}

	/**
	 * The query of what the collection holds: with reuse, the one made before, if any, whose
	 * result stays once it has come.
	 */
	public CollectionQuery queryCollections(boolean reuse) {
		if (!reuse || contents == null) {
			contents = new CollectionQuery(new AssetIdentity(id));
		}
		return contents;
	}

	/**
	 * A collection can take the assets of a search.
	 */
	public boolean canReceiveResults() {
		return collection;
	}

	/**
	 * Whether the asset is still to be created on the server.
	 */
	public boolean isNew() {
		return id == 0;
	}

	public boolean isNamed() {
		return name != null;
	}

	/**
	 * Where a name for the asset is checked: its namespace.
	 */
	public String getNameSuggestion() {
		return namespace;
	}

	/**
	 * Tells of the changes of an asset still to be created.
	 */
	public ChangeSource getChangeSource() {
		if (changeSource == null) {
			changeSource = new ChangeSource();
		}
		return changeSource;
	}

	public long getId() {
		return id;
	}

	/**
	 * Describes the asset afresh (asset.get) off the JavaFX thread; the listener gets the asset,
	 * or null where it could not be described.
	 */
	public void addQueryListener(ValueCallback listener) {
		ThreadPool.execute(() -> {
			Response a;
			try {
				ServerRequest r = ServerRegistry.createRequest();
				r.addLong("id", id);
				a = ServerRegistry.connection().execute("asset.get", r.build()).element("asset");
			} catch (Throwable t) {
				listener.onValue(null);
				return;
			}
			name = a.value("name");
			namespace = a.value("namespace");
			type = a.value("type");
			content = AssetContents.toContent(null, null, a.element("content"));
			visible = true;
			shareable = true;
			listener.onValue(this);
		});
	}

	/**
	 * Whether the user sees the asset: once it was described.
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Whether the asset may be downloaded and shared: the stand-in has no users or share
	 * restrictions, so every described asset may.
	 */
	public boolean isShareable() {
		return shareable;
	}

	/**
	 * No asset of this server is a link.
	 */
	public boolean isLinkable() {
		return false;
	}

	/**
	 * The content as last described, or null.
	 */
	public AssetContent getContent() {
		return content;
	}

	/**
	 * The server that holds the asset: null, the one server of ServerRegistry.
	 */
	public ServerRef getServerRef() {
		return null;
	}

	public boolean isCollection() {
		return collection;
	}

	/**
	 * Whether the asset is in a share already: the client is not told of that, so false.
	 */
	public boolean isShared() {
		return false;
	}

	public boolean isRenamable() {
		return true;
	}

	public boolean canDestroy() {
		return true;
	}
}
