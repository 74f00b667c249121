package app.asset;

/**
 * Receives the result of an asynchronous call, or null where the call failed.
 */
public interface BooleanResponder<T> {

	void responded(T value);
}
