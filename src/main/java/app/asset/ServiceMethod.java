package app.asset;

/**
 * A service named in a permission check.
 */
public interface ServiceMethod {

	String getName();
}
