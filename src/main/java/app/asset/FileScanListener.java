/*
 * Copies a folder scan's counts and size onto its import item on each update, and marks the item
 * complete once the scan is done.
 */
package app.asset;

/**
 * Copies a folder scan's counts onto its item.
 */
class FileScanListener {

	final AssetImportForm form;
	final ImportItem asset;
	final DirectoryScanTask task;

	FileScanListener(AssetImportForm form, ImportItem asset, DirectoryScanTask task) {
		this.form = form;
		this.asset = asset;
		this.task = task;
	}

	void update() {
		asset.setFileCount(task.fileCount());
		asset.setReadableCount(task.readableCount());
		asset.setSize(task.size());
		// Nothing here clears complete once it is set.
		if (task.isDone()) {
			asset.setComplete(true);
		}
	}
}
