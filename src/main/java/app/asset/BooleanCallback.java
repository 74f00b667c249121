/*
 * Receives a yes-or-no result, such as whether an asset was renamed.
 */
package app.asset;

public interface BooleanCallback {

	void onResult(boolean value);
}
