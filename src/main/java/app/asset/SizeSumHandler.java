/*
 * Passes the collection's summed content size from "value" (default 0) to the panel. A null
 * response reports zero totals instead.
 */
package app.asset;

import java.util.List;

class SizeSumHandler implements Resolver {
	final AssetDownloadPanel panel;
	
	SizeSumHandler(AssetDownloadPanel panel) {
		this.panel = panel;
	}

	@Override
	public Void resolve(Response reply, List outputs) {
		if (reply == null) {
			// No result: report empty totals.
			panel.onTotalsUpdated(0, 0);
			return null;
		}
		panel.onSizeUpdated(reply.getLong("value", 0L));
		return null;
	}
}
