/*
 * Polls one share for usage changes. The constructor subscribes to the share;
 * MonitorResolveCallback starts a two-second timer once the link resolves, each tick calls
 * describeShare, and UsageCheckCallback compares the result with the cached link. dispose,
 * synchronized on the monitor as the resolve callback is, cancels the request, subscription and
 * timer and sets disposed so no timer starts afterwards.
 */
package app.asset;

import java.util.Timer;
import java.util.TimerTask;

public class ShareMonitor implements NodeWidget {
    Shareable share;
    Subscription pending;
    private SyncJob request;
    Timer timer;
    TimerTask timerTask;
    boolean disposed;

    protected ShareMonitor(Shareable share, ShareCallback callback) {
        super();

        this.share = share;
        this.pending = this.share.watch(new MonitorResolveCallback(this, callback));
    }

    void describeShare(final ShareCallback callback) {
        ServerRequest request;

        request = ServerRegistry.newRequest();
        request.add("id", share.getId());
        // Each call replaces request, so dispose cancels only the latest job.
        this.request = new SyncJob("asset.shareable.describe");
        this.request.setOptions(request.build());
        this.request.setCallback(new UsageCheckCallback(this, callback));
        this.request.start();
    }

    @Override
    public synchronized void dispose() {
        disposed = true;
        if (request != null) {
            request.cancel();
            request = null;
        }
        if (pending != null) {
            pending.close();
            pending = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
