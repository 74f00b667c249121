/*
 * Handles the collection count query by passing the "nbe" attribute of "value" (default 0) to the
 * panel. A null response reports zero totals instead.
 */
package app.asset;

import java.util.List;

class CountSumHandler implements Resolver {
	final AssetDownloadPanel panel;
	
	CountSumHandler(AssetDownloadPanel panel) {
		this.panel = panel;
	}

	@Override
	public Void resolve(Response response, List outputs) {
		if (response == null) {
			// No result: report empty totals.
			panel.onTotalsUpdated(0, 0);
			return null;
		}
		panel.onCountUpdated(response.getLong("value/@nbe", 0L));
		return null;
	}
}
