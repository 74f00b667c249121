/*
 * Runs ShareableHandler.showDetails for a resolved link; any throwable, including one rethrown by
 * showDetails, is printed and stops here.
 */
package app.asset;

class ResolveRunnable2 implements Runnable {
    final AccessLink asset;
    final ShareResolveHandler parent;

    ResolveRunnable2(ShareResolveHandler parent, AccessLink asset) {
        super();

        this.parent = parent;
        this.asset = asset;
    }

    @Override
    public void run() {
        try {
            parent.handler.showDetails(asset, parent.share, parent.callback);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
