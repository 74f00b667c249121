package app.asset;

import java.util.List;

class SizeQueryHandler implements Resolver {
	final AssetDownloadPanel panel;

	SizeQueryHandler(AssetDownloadPanel panel) {
		this.panel = panel;
	}

	@Override
	public Void resolve(Response reply, List outputs) {
		if (reply == null) {
			// No result: report empty totals.
			panel.onTotalsUpdated(0, 0);
			return null;
		}
		// The response just contains the byte count.
		long delta = reply.getLong("value", 0);
		panel.onSizeUpdated(delta);
		return null;
	}
}
