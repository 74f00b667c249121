/*
 * Receives a page of query results with its offset, size and total.
 */
package app.asset;

import java.util.List;

public interface ProgressCallback {

	public void onProgress(long offset, long page_size, long total, List results);
}
