package app.asset;

/**
 * A query of assets whose services a menu asks for: the type of object it selects, where it
 * says, and the query's text.
 */
public interface AssetQuery {

	String getObjectType();

	String getPath();
}
