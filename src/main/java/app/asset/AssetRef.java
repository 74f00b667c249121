package app.asset;

/**
 * An asset as an export handles it: its id, and what its description gave.
 */
public abstract class AssetRef {

	private String name;
	private String namespace;
	private String path;
	private Response meta;
	private ContentType type;
	private AssetContent content;

	public abstract long getId();

	/**
	 * The version to fetch: 0, the latest.
	 */
	public int getVersion() {
		return 0;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setMeta(Response meta) {
		this.meta = meta;
	}

	public void setType(ContentType type) {
		this.type = type;
	}

	public void setContent(AssetContent content) {
		this.content = content;
	}

	public AssetContent getContent() {
		return content;
	}

	public boolean hasContent() {
		return content != null;
	}

	/**
	 * An asset is never a namespace or a link on this server.
	 */
	public boolean isNamespace() {
		return false;
	}

	public boolean isLink() {
		return false;
	}

	public String linkTarget() {
		return null;
	}
}
