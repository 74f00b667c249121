package app.asset;

import java.util.List;

/**
 * Receives a page of entries a DataSource loaded.
 */
public interface PageCallback {

	void onLoaded(long requestId, long from, long total, List page);
}
