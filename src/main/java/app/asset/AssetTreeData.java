package app.asset;

/**
 * The data of a tree item that shows an asset.
 */
public interface AssetTreeData {

	AssetIdentity getIdentity();
}
