package app.asset;

/**
 * Hears once how a sent call ended: onResult after its reply was resolved, or onError with the
 * failure.
 */
public interface CompletionCallback {

	void onResult(Object result);

	boolean onError(Throwable t);
}
