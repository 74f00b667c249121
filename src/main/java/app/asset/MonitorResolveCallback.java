/*
 * Receives the resolved access link for a monitored share and, unless the monitor was disposed,
 * starts a timer that runs a MonitorTask every two seconds after a two-second delay.
 */
package app.asset;

import java.util.Timer;

class MonitorResolveCallback implements Callback<AccessLink> {
    final ShareCallback callback;
    final ShareMonitor monitor;

    MonitorResolveCallback(ShareMonitor monitor, ShareCallback callback) {
        super();

        this.monitor = monitor;
        this.callback = callback;
    }

    @Override
    public void call(AccessLink asset) {
        // Under the monitor's lock, as dispose is, so no timer starts after dispose looked for one.
        synchronized (monitor) {
            // Clearing pending means a later dispose no longer closes this subscription; a null
            // link starts no timer at all.
            monitor.pending = null;
            if (monitor.disposed) {
                return;
            }
            if (asset != null) {
                monitor.timerTask = new MonitorTask(this, asset);
                monitor.timer = new Timer();
                monitor.timer.schedule(monitor.timerTask, 2000L, 2000L);
            }
        }
    }
}
