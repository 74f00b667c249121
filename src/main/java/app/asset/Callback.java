/*
 * Receives one value of type T, such as dropped files or a change.
 */
package app.asset;

public interface Callback<T> {

	void call(T value);
}
