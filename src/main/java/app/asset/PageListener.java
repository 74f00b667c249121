package app.asset;

import java.util.List;

/**
 * Receives one page of a listing.
 */
public interface PageListener {

	void onPage(List results);
}
