/*
 * TimerTask for the monitor's timer; each run hands a MonitorRefreshCallback to
 * BackgroundTask.run, labelled with the asset's server id, which leads to a new describe request.
 */
package app.asset;

import java.util.TimerTask;

class MonitorTask extends TimerTask {
    final AccessLink asset;
    final MonitorResolveCallback parent;

    MonitorTask(MonitorResolveCallback parent, AccessLink asset) {
        super();

        this.parent = parent;
        this.asset = asset;
    }

    @Override
    public void run() {
        BackgroundTask.run("Monitoring asset id=" + asset.getServerId(), new MonitorRefreshCallback(this));
    }
}
