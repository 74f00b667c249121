package app.asset;

/**
 * An object that holds metadata, selected by key.
 */
public interface MetaDataProvider {

	MetaData getMetaData(MetaDataKey key);
}
