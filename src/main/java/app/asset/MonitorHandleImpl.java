package app.asset;

/**
 * Cancels its entry and drops it from the monitored list.
 */
class MonitorHandleImpl implements MonitorHandle {

	final MonitoredAsset asset;

	MonitorHandleImpl(MonitoredAsset asset) {
		this.asset = asset;
	}

	@Override
	public void cancel() {
		asset.cancel();
		AssetStateMonitor.monitored.remove(asset);
	}
}
