package app.asset;

/**
 * Something that stands for a collection asset.
 */
public interface CollectionHolder {

	AssetCollection getCollection();
}
