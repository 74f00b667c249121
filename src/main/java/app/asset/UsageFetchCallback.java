/*
 * Reads the total size and entry count from a usage response and passes them to the panel's
 * onTotalsUpdated; a null response reports zero for both.
 */
package app.asset;

import java.util.List;

class UsageFetchCallback implements Resolver {
    final AssetDownloadPanel target;

    UsageFetchCallback(AssetDownloadPanel target) {
        super();

        this.target = target;
    }

    @Override
    public Void resolve(Response response, List results) {
        if (response == null) {
            target.onTotalsUpdated(0L, 0L);
            return null;
        }

        // A missing value or count attribute also yields 0.
        long size = response.getLong("value", 0L);
        long count = response.getLong("value/@nbe", 0L);

        target.onTotalsUpdated(size, count);

        return null;
    }
}
