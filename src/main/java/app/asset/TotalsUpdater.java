package app.asset;

/**
 * Adds to the running size and count totals and shows them in the form.
 */
class TotalsUpdater implements Action {
	final long count, bytes;
	final AssetDownloadPanel panel;
	
	TotalsUpdater(AssetDownloadPanel panel, long bytes, long count) {
		this.panel = panel;
		this.bytes = bytes;
		this.count = count;
	}

	@Override
	public void run() {
		// Adds to the running totals instead of replacing them, so repeated reports accumulate.
		// Reporting 0 and 0 leaves the shown totals unchanged.
		this.panel.totalSize += bytes;
		this.panel.totalCount += count;
		String size = ByteFormatter.format(panel.totalSize);
		String count = String.valueOf(panel.totalCount);
		panel.sizeProperty.setValue(size);
		panel.countProperty.setValue(count);
		panel.queryAnswered();
	}
}
