package app.asset;

/**
 * Names one asset on the server by its id.
 */
public class AssetIdentity {

	private final long id;
	private Asset asset;

	public AssetIdentity(long id) {
		this.id = id;
	}

	public AssetIdentity(Asset asset) {
		this(asset.getId());
	}

	public long getId() {
		return id;
	}

	public String identifier() {
		return String.valueOf(id);
	}

	/**
	 * Fetches the asset's name and namespace afresh (asset.get). Runs off the JavaFX thread.
	 */
	public void reload() {
		ServerRequest r = ServerRegistry.createRequest();
		r.addLong("id", id);
		try {
			Response a = ServerRegistry.connection().execute("asset.get", r.build()).element("asset");
			asset = new Asset(id, a.value("name"), a.value("namespace"));
		} catch (java.net.ConnectException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The asset as last reloaded, or null before the first reload.
	 */
	public Asset getAsset() {
		return asset;
	}
}
