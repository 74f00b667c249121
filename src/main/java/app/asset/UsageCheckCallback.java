/*
 * Decides from a describe response whether a monitored share's cached access link is out of date.
 * Usage counters and dates are compared first, then, for downloads, the supplemental file ids and
 * their sizes; any difference marks the share dirty and reports it to the change callback.
 * Failures are printed and return true, and the monitor's timer keeps polling either way.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

class UsageCheckCallback implements JobCallback {
    final ShareCallback callback;
    final ShareMonitor monitor;

    UsageCheckCallback(ShareMonitor monitor, ShareCallback callback) {
        super();

        this.monitor = monitor;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        boolean modified = false;
        AccessLink link = (AccessLink) monitor.share.getAccessLink();

        // Only the first branch that applies in this chain is checked: dates are compared only
        // when both counters match, and the last-completed date only when lastStarted is null.
        if (link.getTotalStarted() != response.getLong("shareable/usage/total-started")) {
            modified = true;
        } else if (link.getTotalCompleted() != response.getLong("shareable/usage/total-completed")) {
            modified = true;
        } else if (link.getLastStarted() != null) {
            // Date.compareTo throws NullPointerException if the response has no last-started date
            // here.
            if (link.getLastStarted().compareTo(response.dateValue("shareable/usage/last-started")) != 0) {
                modified = true;
            }
        } else if (link.getLastCompleted() != null) {
            if (link.getLastCompleted().compareTo(response.dateValue("shareable/usage/last-completed")) != 0) {
                modified = true;
            }
        }
        // Runs whatever the usage comparison above found.
        if (Strings.equal(link.getType(), "download")) {
            List<Long> currentAssetIds = new ArrayList<>();
            List<Long> existingAssetIds = new ArrayList<>();
            // Without any file element the current id list stays empty.
            if (response.element("shareable/supplemental-files/file") != null) {
                for (Response assetRes : (List<Response>) response.elements("shareable/supplemental-files/file")) {
                    // A non-numeric oid attribute throws NumberFormatException.
                    currentAssetIds.add(Long.parseLong(assetRes.attribute("oid")));
                }
            }
            for (ShareableContent f : ((DownloadRequest) link).getFiles()) {
                existingAssetIds.add(f.getAssetId());
            }
            // The two id lists are compared as sets in both directions, so order and duplicates do
            // not matter: [1, 2, 2] matches [2, 1], while [1, 2] against [1] marks a change.
            List<Long> distinctCurrentIds = ListUtils.distinct(currentAssetIds);
            List<Long> distinctExistingIds = ListUtils.distinct(existingAssetIds);
            if (!distinctCurrentIds.containsAll(distinctExistingIds) || !distinctExistingIds.containsAll(distinctCurrentIds)) {
                modified = true;
            } else if (response.element("shareable/supplemental-files/file") != null) {
                for (Response assetRes : (List<Response>) response.elements("shareable/supplemental-files/file")) {
                    // Each response file is checked against every cached file by asset id, so the
                    // work grows with the product of the two file counts.
                    for (ShareableContent f : ((DownloadRequest) link).getFiles()) {
                        if (f.getAssetId() == Long.parseLong(assetRes.attribute("oid"))) {
                            // The size is read where the file has a csum entry whose base is
                            // "10" (a checksum, not a size), and 0 is used if there is none.
                            long newSize = 0L;
                            for (Response csum : (List<Response>) assetRes.elements("csum")) {
                                if (Strings.equal(csum.attribute("base"), "10")) {
                                    newSize = assetRes.getLong("size");
                                }
                            }
                            // A cached size other than 0 for a file with no base "10" csum entry
                            // also counts as a change.
                            if (f.getSize() != newSize) {
                                modified = true;
                            }
                        }
                    }
                }
            }
        }

        if (modified) {
            // markDirty runs before onChanged, so the callback already sees the share marked.
            monitor.share.markDirty();
            callback.onChanged(monitor.share);
        }
    }

    @Override
    public boolean onFailure(Throwable cause) {
        cause.printStackTrace();
        return true;
    }
}
