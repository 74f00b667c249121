package app.asset;

/**
 * Names one asset on the server by its id.
 */
public class AssetIdentity extends AssetRef {

	private final long id;
	private volatile Asset asset;

	public AssetIdentity(long id) {
		this.id = id;
	}

	public AssetIdentity(Asset asset) {
		this(asset.getId());
	}

	public long getId() {
		return id;
	}

	/**
	 * The name the asset was listed with, else its name, fetched (asset.get) the first time it is
	 * asked for.
	 */
	@Override
	public String getName() {
		String name = super.getName();
		if (name != null) {
			return name;
		}
		if (asset == null) {
			reload();
		}
		return asset.getName();
	}

	/**
	 * The asset's name, else its id.
	 */
	public String getLabel() {
		return getName() != null ? getName() : identifier();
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
			// Kept only once complete, as isLoaded may be asked meanwhile.
			Asset loaded = new Asset(id, a.value("name"), a.value("namespace"));
			loaded.setType(a.value("type"));
			loaded.setCollections(a.getBoolean("collection", false), identities(a.valuesOf("parent")), identities(a.valuesOf("ancestor")));
			loaded.setDescription(a.value("description"));
			asset = loaded;
		} catch (java.net.ConnectException e) {
			throw new IllegalStateException(e);
		}
	}

	private static java.util.List<AssetIdentity> identities(java.util.List ids) {
		java.util.List<AssetIdentity> list = new java.util.ArrayList<>();
		for (Object i : ids == null ? java.util.List.of() : ids) {
			list.add(new AssetIdentity(Long.parseLong((String) i)));
		}
		return list;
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
	 * The name, or the id before the first reload.
	 */
	public String getDescription() {
		return asset == null ? identifier() : asset.getName();
	}

	public boolean isLoaded() {
		return asset != null;
	}

	/**
	 * Reloads the asset off the JavaFX thread.
	 */
	public void load() {
		resolve(loaded -> {
		});
	}

	/**
	 * Counts what the collections hold, in one call (asset.collection.count).
	 */
	public static void checkContent(java.util.List collections, BooleanResponder responder) {
		new CollectionAssetCount(collections).execute(responder);
	}

	/**
	 * The asset as last reloaded; before the first reload, one that knows only its id.
	 */
	public Asset getAsset() {
		return asset != null ? asset : new Asset(id);
	}

	/**
	 * Fetches the asset afresh (asset.get) off the JavaFX thread; the future completes with it, or
	 * with null where the fetch failed.
	 */
	public SearchResultFuture fetch() {
		SearchResultFuture future = new SearchResultFuture();
		ThreadPool.execute(() -> {
			try {
				reload();
			} catch (Throwable t) {
				System.err.println("Asset " + id + " could not be fetched: " + t);
				future.complete(null);
				return;
			}
			future.complete(asset);
		});
		return future;
	}

	/**
	 * The asset's path, its namespace and name as last reloaded; null before the first reload.
	 */
	public String getPath() {
		return asset == null ? null : (asset.getNamespace().equals("/") ? "" : asset.getNamespace()) + "/" + asset.getName();
	}
}
