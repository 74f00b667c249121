package app.asset;

/**
 * The options of one asset written by an import.
 */
public class AssetOptions implements Cloneable {

	private String parent;
	// Where the asset goes: below the collection at path when there is one, else in namespace.
	private String namespace;
	private String path;
	private long parentId = -1;
	private boolean collectionParent;
	private String name;
	private String type;
	private String description;
	private int flags;
	private Response meta;
	private boolean replaceAllMeta;
	private boolean allowIncompleteMeta;
	private boolean allowInvalidMeta;
	private Response extra;

	/**
	 * The namespace under which the asset's namespace is made.
	 */
	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getParentNamespace() {
		return parent;
	}

	/**
	 * A copy whose changes leave this one as it is.
	 */
	public AssetOptions copy() {
		try {
			return (AssetOptions) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Arguments that go with the request as they are.
	 */
	public void applyOverrides(Response overrides) {
		this.extra = overrides;
	}

	public Response getExtra() {
		return extra;
	}

	public Response getCreateExtra() {
		return null;
	}

	public boolean hasParentNamespace() {
		return parent != null;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	/**
	 * The path of the collection that the assets go below.
	 */
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * The id of the collection that the assets go below; -1 when none is given.
	 */
	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	/**
	 * Whether the assets are made members of a collection (created where missing).
	 */
	public boolean hasCollectionParent() {
		return collectionParent;
	}

	public void setCollectionImport(boolean collectionImport) {
		this.collectionParent = collectionImport;
	}

	/**
	 * The name of the one asset written, in place of its file's name.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean nameFromPath() {
		return true;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public Response getMeta() {
		return meta;
	}

	public void setMeta(Response meta, boolean replaceAll) {
		this.meta = meta;
		this.replaceAllMeta = replaceAll;
	}

	public boolean isReplaceAllMeta() {
		return replaceAllMeta;
	}

	public boolean isAllowIncompleteMeta() {
		return allowIncompleteMeta;
	}

	public void setAllowIncompleteMeta(boolean allowIncompleteMeta) {
		this.allowIncompleteMeta = allowIncompleteMeta;
	}

	public boolean isAllowInvalidMeta() {
		return allowInvalidMeta;
	}

	public void setAllowInvalidMeta(boolean allowInvalidMeta) {
		this.allowInvalidMeta = allowInvalidMeta;
	}

	// The import sets none of the following: no asset id, root namespace, model, licences or
	// comment; paths are kept as they are, links are real, content is indexed and checksummed.

	public boolean hasAssetId() {
		return false;
	}

	public long getAssetId() {
		return -1;
	}

	public boolean hasRootNamespace() {
		return false;
	}

	public String getRootNamespace() {
		return null;
	}

	public boolean keepPath() {
		return true;
	}

	public boolean trimPath() {
		return false;
	}

	public boolean useVirtualSymlinks() {
		return false;
	}

	public String getModel() {
		return null;
	}

	public boolean isCollection() {
		return false;
	}

	public boolean isLicence() {
		return false;
	}

	public boolean hasLicences() {
		return false;
	}

	public java.util.Collection getLicences() {
		return null;
	}

	public boolean isPgen() {
		return true;
	}

	public boolean isGenCsum() {
		return true;
	}

	public String getAnalyze() {
		return null;
	}

	public boolean isIndexContent() {
		return true;
	}

	public String getComment() {
		return null;
	}
}
