/*
 * Asynchronous loader for the share list: it shifts the requested range by the view's offset,
 * clears the pager and asks the list service for that window.
 */
package app.asset;

class ShareDataSource implements DataLoader {
    final ShareListView view;

    ShareDataSource(ShareListView view) {
        super();

        this.view = view;
    }

    @Override
    public void loadData(DataFilter spec, long from, long to, DataLoadListener ctx) {
        // Example: offset 10, from 0, to 20 fetches 10 to 30; the window keeps its length of to -
        // from.
        long offset = this.view.offset;
        long start = from + offset;
        long end = start + (to - from);

        this.view.pager.fireCleared();
        this.view.sorter.fetch(start, end, new ShareFetchCallback(this, offset, ctx, from, to, start));
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
