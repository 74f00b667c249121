/*
 * Asks the details callback to retry with the target stored in the ResolveErrorHandler that
 * scheduled this action.
 */
package app.asset;

class ErrorRetryRunnable implements Action {

	final ResolveErrorHandler owner;

	ErrorRetryRunnable(ResolveErrorHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.callback.retry(this.owner.target);
	}
}
