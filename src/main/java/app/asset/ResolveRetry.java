/*
 * Scheduled by ResolveErrorHandler2 after a retryable error; asks the details callback to retry
 * the same share.
 */
package app.asset;

class ResolveRetry implements Action {
    final ResolveErrorHandler2 parent;

    ResolveRetry(ResolveErrorHandler2 parent) {
        super();

        this.parent = parent;
    }

    @Override
    public void run() {
        parent.callback.retry(parent.share);
    }
}
