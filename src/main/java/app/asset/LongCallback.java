/*
 * Receives one primitive long result through onResult.
 */
package app.asset;

public interface LongCallback {

	void onResult(long value);
}
