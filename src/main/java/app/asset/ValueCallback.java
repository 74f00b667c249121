/*
 * Receives one value through onValue; the tree's menu code may pass null.
 */
package app.asset;

public interface ValueCallback<T> {

	void onValue(T value);
}
