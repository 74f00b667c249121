package app.asset;

import java.util.List;

/**
 * Receives a listing.
 */
public interface ListCallback {

	void deliverSortedPage(List results);
}
