package app.asset;

/**
 * An asset on the server.
 */
public class Asset {

	public static final AccessRight ACCESS_ATTRIBUTE = new AccessRight("ACCESS");
	public static final AccessRight destroyAccess = new AccessRight("DESTROY");
	public static final AccessRight WRITE = new AccessRight("WRITE");
	public static final AccessRight DELETE = new AccessRight("DELETE");
	public static final AccessRight CREATE_ATTRIBUTE = new AccessRight("CREATE");

	private final long id;
	private String name;
	private String namespace;
	private String type;
	private String description;
	private ChangeSource changeSource;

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
	 * The server that holds the asset: null, the one server of ServerRegistry.
	 */
	public ServerRef getServerRef() {
		return null;
	}
}
