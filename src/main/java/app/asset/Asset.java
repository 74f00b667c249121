package app.asset;

/**
 * An asset on the server.
 */
public class Asset {

	private final long id;
	private String name;
	private String namespace;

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
