package app.asset;

/**
 * Names one asset on the server by its id.
 */
public class AssetIdentity {

	private final long id;

	public AssetIdentity(long id) {
		this.id = id;
	}

	public AssetIdentity(Asset asset) {
		this(asset.getId());
	}

	public long getId() {
		return id;
	}
}
