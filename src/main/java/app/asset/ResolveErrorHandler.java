/*
 * Error handler for resolving collection details: causes that RetryPolicy judges retryable
 * schedule an ErrorRetryRunnable through TaskRunner and return true; others return false.
 */
package app.asset;

class ResolveErrorHandler implements ErrorHandler {

	final NamespaceRef2 collection;
	final DetailsCallback callback;
	final Object target;
	final CollectionResolver owner;

	ResolveErrorHandler(CollectionResolver owner, NamespaceRef2 collection, DetailsCallback callback, Object target) {
		this.owner = owner;
		this.collection = collection;
		this.callback = callback;
		this.target = target;
	}

	@Override
	public boolean handleError(String service, String message, String stack, int code, Throwable cause) {
		if (RetryPolicy.isRetryable(cause)) {
			TaskRunner.run("Error handler resolving namespace " + this.collection.getPath(), new ErrorRetryRunnable(this));
			return true;
		} else {
			return false;
		}
	}
}
