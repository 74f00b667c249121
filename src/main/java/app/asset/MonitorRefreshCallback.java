/*
 * Per-tick action that has the owning ShareMonitor send a describe request, reusing the change
 * callback held by the resolve callback.
 */
package app.asset;

class MonitorRefreshCallback implements Action {
    final MonitorTask parent;

    MonitorRefreshCallback(MonitorTask parent) {
        super();

        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.monitor.describeShare(parent.parent.callback);
    }
}
