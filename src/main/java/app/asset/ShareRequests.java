package app.asset;

import javafx.stage.Window;

/**
 * Loads the shares below a share for the share list.
 */
public class ShareRequests {

	/**
	 * Loads the list's current page afresh from the supplier's loader; the future completes with
	 * the loaded rows. Shares hold no shares, so parent only names where the load was asked.
	 */
	public static SearchResultFuture load(ItemListener listener, Window window, Shareable parent, ListSupplier supplier) {
		SearchResultFuture future = new SearchResultFuture();
		supplier.get().loadData(null, 0, Integer.MAX_VALUE, (requestId, from, total, page, action) -> future.complete(page));
		return future;
	}
}
