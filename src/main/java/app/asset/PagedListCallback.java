package app.asset;

import java.util.ArrayList;
import java.util.List;

// Callback for queries on PagedList
class PagedListCallback implements JobCallback {

    final PagedList owner;
    final ListCallback callback;
    final boolean reportTotal;
    final int offset;
    final int end;

    PagedListCallback(PagedList owner, ListCallback callback, boolean reportTotal, int offset, int end) {
        this.owner = owner;
        this.callback = callback;
        this.reportTotal = reportTotal;
        this.offset = offset;
        this.end = end;
    }

    @Override
    public void onSuccess(Response res) {
        // Cleared first so the owner no longer sees a query in flight, even when the response is
        // null.
        owner.pending = null;

        if (res == null) {
            callback.deliverSortedPage(null);
            return;
        }

        if (reportTotal) {
            owner.source.accept(owner.source.extractTotal(res));
        }

        // go through each path
        String[] paths = owner.source.getPaths();
        for (int j = 0; j < paths.length; j++) {
            String path = paths[j];
            List<Response> docs = res.elements(path);
            if (docs == null) {
                continue;
            }

            // Create buffer sized from the first list of docs found.
            int page_size = docs.size();
            // Only the first path that has docs sets the capacity; docs from later paths are
            // appended to the same list.
            if (owner.items == null) {
                owner.items = new ArrayList(page_size);
            }

            // Convert all the docs.
            for (int i = 0; i < docs.size(); i++) {
                Response item = docs.get(i);

                // Add converted item.
                Object x = owner.source.toItem(item);
                owner.items.add(x);
            }
        }
        if (owner.items == null) {
            owner.items = new ArrayList(0);
        }

        // Check if we are empty.
        int sz = owner.items.size();
        if (sz == 0) {
            callback.deliverSortedPage(owner.items);
            return;
        }

        // An offset equal to the size is allowed and reports an empty sublist rather than null.
        if (offset > sz) {
            // The offset lies past the loaded items.
			callback.deliverSortedPage(null);
            return;
        }
		// For example, end 50 with 30 items loaded and offset 0 reports items 0 to 29.
		int stop = end;
		if (stop > sz) {
			stop = sz;
		}

		callback.deliverSortedPage(owner.items.subList(offset, stop));
    }

    @Override
    public boolean onFailure(Throwable t) {
        // Decline to handle this.
        return false;
    }

}
