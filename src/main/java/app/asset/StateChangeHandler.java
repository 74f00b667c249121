package app.asset;

import java.util.List;

/**
 * Applies the change times of asset.server.time to the monitored assets, then lets the next check
 * run.
 */
class StateChangeHandler implements JobCallback {

	@Override
	public void onSuccess(Response response) {
		try {
			List<Response> times = response.elements("time");
			if (times != null) {
				for (Response t : times) {
					AssetStateMonitor.updateState(Long.parseLong(t.attribute("id")), Long.parseLong(t.value()));
				}
			}
		} finally {
			AssetStateMonitor.checking = false;
		}
	}

	@Override
	public boolean onFailure(Throwable error) {
		AssetStateMonitor.checking = false;
		Errors.log("Checking asset state change.", error);
		return true;
	}
}
