package app.asset;

/**
 * An asset on the server.
 */
public class Asset {

	public static final AccessRight ACCESS_ATTRIBUTE = new AccessRight("ACCESS");
	public static final AccessRight destroyAccess = new AccessRight("DESTROY");
	public static final AccessRight WRITE = new AccessRight("WRITE");
	public static final AccessRight DELETE = new AccessRight("DELETE");
	public static final AccessRight CREATE_IN = new AccessRight("CREATE");
	public static final AccessRight MODIFY = new AccessRight("MODIFY");
	public static final AccessRight MODIFY_METADATA = new AccessRight("MODIFY-METADATA");

	private final long id;
	private String name;
	private String namespace;
	private String type;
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
