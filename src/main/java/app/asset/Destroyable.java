package app.asset;

/**
 * Something on the server that can be destroyed; the callback hears whether it was.
 */
public interface Destroyable {

	void destroy(BooleanCallback callback);
}
