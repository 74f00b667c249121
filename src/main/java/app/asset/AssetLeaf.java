package app.asset;

/**
 * An asset listed under a namespace.
 */
public class AssetLeaf implements TreeNode {

	private final Asset asset;

	public AssetLeaf(Asset asset) {
		this.asset = asset;
	}

	public Asset getAsset() {
		return asset;
	}

	@Override
	public String getName() {
		return asset.getName();
	}
}
