/*
 * Summary of a download manifest, read once from the reply: when it was prepared, how many entries
 * it has and their total size.
 */
package app.asset;

import java.util.Date;

public class Manifest
{
	private Date preparedAt;

	private long entryCount;

	private long totalSize;

	public Manifest(Response r) {

		preparedAt = r.dateValue("prepared-at");
		entryCount = r.getLong("entries");
		totalSize = r.getLong("total-size");
	}

	public Date getPreparedAt() {
		return preparedAt;
	}

	public long getEntryCount() {
		return entryCount;
	}

	public long getTotalSize() {
		return totalSize;
	}

}
