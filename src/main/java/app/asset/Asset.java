package app.asset;

/**
 * An asset on the server.
 */
public class Asset {

	private final long id;

	public Asset(long id) {
		this.id = id;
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
