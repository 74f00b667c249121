/*
 * Adds byte and count deltas to an AssetDownloadPanel's running totals and publishes the new
 * totals as formatted strings on its size and count properties.
 */
package app.asset;

class UsageApplyRunnable implements Action {
    final long bytesDelta;
    final long countDelta;
    final AssetDownloadPanel target;

    UsageApplyRunnable(AssetDownloadPanel target, long bytesDelta, long countDelta) {
        super();

        this.target = target;
        this.bytesDelta = bytesDelta;
        this.countDelta = countDelta;
    }

    @Override
    public void run() {
        // Totals accumulate across runs, e.g. 1024 bytes plus a delta of 1024 gives 2048 before
        // formatting.
        this.target.totalSize += this.bytesDelta;
        this.target.totalCount += this.countDelta;

        String sizeStr = ByteFormatter.format(this.target.totalSize);
        String countStr = String.valueOf(this.target.totalCount);

        this.target.sizeProperty.setValue(sizeStr);
        this.target.countProperty.setValue(countStr);
    }
}
