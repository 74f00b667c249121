/*
 * Handles the namespace count query by passing the "nbe" attribute of "value" (0 when absent) to
 * the panel. A null response reports zero totals, which marks the panel as having nothing to
 * download.
 */
package app.asset;

import java.util.List;

class CountQueryHandler implements Resolver {
	final AssetDownloadPanel panel;
	
	CountQueryHandler(AssetDownloadPanel panel) {
		this.panel = panel;
	}

	@Override
	public Void resolve(Response response, List outputs) {
		if (response == null) {
			// No result: report empty totals.
			panel.onTotalsUpdated(0, 0);
			return null;
		}
		long delta = response.getLong("value/@nbe", 0L);
		panel.onCountUpdated(delta);
		return null;
	}
}
