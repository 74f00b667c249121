/*
 * Runnable that starts one static AssetStateMonitor state check each time it runs.
 */
package app.asset;

/**
 * Runs one asset state check.
 */
class TimerRunnable implements Runnable {

	final AssetStateTimerTask owner;

	TimerRunnable(AssetStateTimerTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		AssetStateMonitor.checkState();
	}
}
