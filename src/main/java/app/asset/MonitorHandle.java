package app.asset;

/**
 * Stops one watch of AssetStateMonitor.
 */
public interface MonitorHandle {

	void cancel();
}
