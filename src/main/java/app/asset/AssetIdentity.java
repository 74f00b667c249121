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
			asset.setType(a.value("type"));
			asset.setDescription(a.value("description"));
		} catch (java.net.ConnectException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Fetches the asset (asset.get) off the JavaFX thread and hands it to the callback; a failed
	 * fetch hands on nothing.
	 */
	public void resolve(Callback<Asset> callback) {
		ThreadPool.execute(() -> {
			try {
				reload();
			} catch (Throwable t) {
				System.err.println("Asset " + id + " could not be fetched: " + t);
				return;
			}
			callback.call(asset);
		});
	}

	/**
	 * Asks whether an asset exists at the path (asset.exists); the call can be cancelled.
	 */
	public static AbstractCommandService lookup(String path, BooleanResponder<Boolean> responder) {
		AssetExists exists = new AssetExists(path);
		exists.execute(responder);
		return exists;
	}

	/**
	 * Renames the asset (asset.move); the callback hears whether it was renamed.
	 */
	public void rename(String name, BooleanCallback callback) {
		new AssetRename(null, id, name).execute(result -> callback.onResult(result != null && (Boolean) result));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AssetIdentity && ((AssetIdentity) o).id == id;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(id);
	}

	/**
	 * The asset as last reloaded, or null before the first reload.
	 */
	public Asset getAsset() {
		return asset;
	}
}
