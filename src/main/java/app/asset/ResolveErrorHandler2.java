/*
 * Error handler for resolving a share's details: a retryable error, as judged by RetryPolicy,
 * schedules a ResolveRetry through TaskRunner and returns true; any other error returns false.
 */
package app.asset;

class ResolveErrorHandler2 implements ErrorHandler {
    final Shareable share;
    final DetailsCallback callback;
    final ShareableHandler handler;

    ResolveErrorHandler2(ShareableHandler handler, Shareable share, DetailsCallback callback) {
        super();

        this.handler = handler;
        this.share = share;
        this.callback = callback;
    }

    @Override
    public boolean handleError(String typeId, String id, String token, int flags, Throwable t) {
        // Only the throwable decides; typeId, id, token and flags are not read.
        if (RetryPolicy.isRetryable(t)) {
            TaskRunner.run("Handle error in resolve of id=" + share.getId(), new ResolveRetry(this));
            return true;
        } else {
            return false;
        }
    }
}
