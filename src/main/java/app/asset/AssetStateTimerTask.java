/*
 * On each timer tick, hands the work to BackgroundTask wrapped in a TimerRunnable.
 */
package app.asset;

import java.util.TimerTask;

class AssetStateTimerTask extends TimerTask {
    @Override
    public void run() {
        BackgroundTask.submit("AssetStateChangeMonitor timer task", new TimerRunnable(this));
    }
}
