/*
 * Keeps the range of one ShareDataSource fetch and, for each page of results, schedules a
 * DelayedDataLoad with those results through TaskRunner.
 */
package app.asset;

import java.util.List;

class ShareFetchCallback implements PageListener {
    final long offset;
    final DataLoadListener callback;
    final long from;
    final long to;
    /**
     * Receives the shifted start (from + offset) from ShareDataSource.
     */
    final long upTo;
    final ShareDataSource source;

    ShareFetchCallback(ShareDataSource source, long offset, DataLoadListener callback, long from, long to, long upTo) {
        super();

        this.source = source;
        this.offset = offset;
        this.callback = callback;
        this.from = from;
        this.to = to;
        this.upTo = upTo;
    }

    @Override
    public void onPage(List results) {
        TaskRunner.run(new DelayedDataLoad(this, results));
    }
}
