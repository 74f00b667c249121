/*
 * Passes each BooleanCallback it receives straight on to the AssetDownloadPanel's onResult.
 */
package app.asset;

class UsageEventListener implements ResultCallback {
    final AssetDownloadPanel target;

    UsageEventListener(AssetDownloadPanel target) {
        super();

        this.target = target;
    }

    @Override
    public void onResult(BooleanCallback cb) {
        target.onResult(cb);
    }
}
