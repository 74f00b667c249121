/*
 * Success callback for ShareableHandler.resolve that hands the resolved link to a ResolveRunnable2
 * run through TaskRunner, which calls showDetails.
 */
package app.asset;

class ShareResolveHandler implements Callback<AccessLink> {
    final Shareable share;
    final DetailsCallback callback;
    final ShareableHandler handler;

    ShareResolveHandler(ShareableHandler handler, Shareable share, DetailsCallback callback) {
        super();

        this.handler = handler;
        this.share = share;
        this.callback = callback;
    }

    @Override
    public void call(AccessLink link) {
        TaskRunner.run(new ResolveRunnable2(this, link));
    }
}
