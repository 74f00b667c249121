package app.asset;

/**
 * One watched asset: the change time last seen, and the action run when it changes.
 */
class MonitoredAsset {

	private final AssetIdentity identity;
	private final Action2 onChange;
	private long time = -1;
	private boolean done;

	MonitoredAsset(AssetIdentity identity, Action2 onChange) {
		this.identity = identity;
		this.onChange = onChange;
	}

	AssetIdentity getIdentity() {
		return identity;
	}

	boolean isDone() {
		return done;
	}

	void cancel() {
		done = true;
	}

	/**
	 * The first time seen is the start; a later different one runs the action.
	 */
	void setTime(long changed) {
		long was = time;
		time = changed;
		if (was != -1 && was != changed && !done) {
			onChange.apply();
		}
	}
}
