package app.asset;

/**
 * A status: fine, or not.
 */
public interface StatusResult {

	boolean isOk();
}
