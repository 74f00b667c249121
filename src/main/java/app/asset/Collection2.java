package app.asset;

import arc.mf.model.quota.Quota;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A collection held as a namespace on the server, named by its path.
 */
public class Collection2 {

	/** The key under which a collection holds itself, as described. */
	public static final String KEY = "collection";
	public static final AccessRight CAN_CREATE = new AccessRight("CREATE");
	public static final AccessRight CAN_READ = new AccessRight("READ");
	public static final AccessRight CREATE = new AccessRight("CREATE");
	public static final AccessRight MODIFY = new AccessRight("MODIFY");
	public static final AccessRight MODIFY_METADATA = new AccessRight("MODIFY-METADATA");

	private final String path;
	private final String name;
	private String description;
	private Date created;
	private Date modified;
	private User createdBy;
	private User modifiedBy;
	private NamedRef dataStorePolicy;
	private NamedRef dataStore;
	private NamedRef model;
	private List<AccessControl> accessControls;
	private Quota quota;
	private List<VisibleEntry> visibleTo;
	private Response assetMetadata;
	private WormPolicy wormPolicy;
	private ShareId shareId;
	private AssetModelRef assetModel;

	public Collection2(String path, String name) {
		this.path = path;
		this.name = name;
	}

	/**
	 * Read from the namespace element of asset.namespace.describe.
	 */
	public Collection2(Response ns) {
		this(ns.getString("path"), ns.getString("name"));
		description = ns.getString("description");
		created = ns.dateValue("ctime");
		modified = ns.dateValue("mtime");
		createdBy = ns.exists("creator") ? new User(ns.element("creator")) : null;
		modifiedBy = ns.exists("modifier") ? new User(ns.element("modifier")) : null;
		dataStorePolicy = ns.exists("store-policy") ? new NamedRef(ns.getString("store-policy")) : null;
		dataStore = ns.exists("store") ? new NamedRef(ns.getString("store")) : null;
		model = ns.exists("model") ? new NamedRef(ns.getString("model")) : null;
		if (ns.exists("acl")) {
			accessControls = new ArrayList<>();
			for (Object acl : ns.elements("acl")) {
				accessControls.add(new AccessControl((Response) acl));
			}
		}
		quota = ns.exists("quota") ? new Quota(ns.element("quota")) : null;
		if (ns.exists("visible-to/actor")) {
			visibleTo = new ArrayList<>();
			for (Object actor : ns.elements("visible-to/actor")) {
				visibleTo.add(new VisibleEntry(((Response) actor).attribute("type"), ((Response) actor).value()));
			}
		}
		assetMetadata = ns.element("asset-meta");
		wormPolicy = ns.exists("worm-policy") ? new WormPolicy(ns.element("worm-policy")) : null;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public Date getCreated() {
		return created;
	}

	public Date getModified() {
		return modified;
	}

	public User getCreatedBy() {
		return createdBy;
	}

	public User getModifiedBy() {
		return modifiedBy;
	}

	public NamedRef getDataStorePolicy() {
		return dataStorePolicy;
	}

	public NamedRef getDataStore() {
		return dataStore;
	}

	public NamedRef getModel() {
		return model;
	}

	/**
	 * The namespace's data model, or null where it has none.
	 */
	public AssetModelRef getModelRef() {
		return model == null ? null : new AssetModelRef(model.getName());
	}

	public boolean hasAccessControls() {
		return accessControls != null;
	}

	public List<AccessControl> getAccessControls() {
		return accessControls;
	}

	public Quota getQuota() {
		return quota;
	}

	public List<VisibleEntry> getVisibleTo() {
		return visibleTo;
	}

	/**
	 * The asset-meta element: one element per metadata document that the namespace's assets
	 * carry, or null.
	 */
	public Response getAssetMetadata() {
		return assetMetadata;
	}

	public WormPolicy getWormPolicy() {
		return wormPolicy;
	}

	public String getNamespace() {
		return path;
	}

	/**
	 * A collection does not hold its children: the tree lists them from the server.
	 */
	public java.util.Collection getChildren() {
		return null;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The entry under the key: the collection itself under KEY, else nothing.
	 */
	public Object get(String key) {
		return KEY.equals(key) ? this : null;
	}

	public void setShareId(ShareId shareId) {
		this.shareId = shareId;
	}

	public void setAssetModel(AssetModelRef assetModel) {
		this.assetModel = assetModel;
	}

	/**
	 * Creates the collection's namespace (asset.namespace.create); the responder hears true, or
	 * null where it failed.
	 */
	public void create(BooleanResponder responder) {
		ServiceArgsBuilder args = new ServiceArgsBuilder();
		addArgs(args);
		AbstractCommandService.run("asset.namespace.create", args, r -> true, responder, () -> false);
	}

	/**
	 * Updates the collection's namespace (asset.namespace.update), as create does.
	 */
	public void update(BooleanResponder responder) {
		ServiceArgsBuilder args = new ServiceArgsBuilder();
		addArgs(args);
		AbstractCommandService.run("asset.namespace.update", args, r -> true, responder, () -> false);
	}

	/**
	 * The arguments that create or update the collection's namespace.
	 */
	public void addArgs(ServiceArgsBuilder args) {
		args.add("namespace", path);
		args.add("description", description);
	}
}
