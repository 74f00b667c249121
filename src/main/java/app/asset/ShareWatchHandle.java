/*
 * Presenter handle returned by createPresenter: it owns one ShareMonitor and disposes it when
 * disposed.
 */
package app.asset;

class ShareWatchHandle implements NodeWidget {

    private ShareMonitor monitor;

    public ShareWatchHandle(Shareable share, ShareCallback callback) {
        monitor = new ShareMonitor(share, callback);
    }

    @Override
    public void dispose() {
        monitor.dispose();
    }
}
