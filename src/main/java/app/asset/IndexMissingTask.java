package app.asset;

/**
 * The name index is missing: the filter box gets the deep search row only.
 */
class IndexMissingTask implements Runnable {

	final IndexExistsCallback callback;

	IndexMissingTask(IndexExistsCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.box.getChildren().add(callback.panel.createDeepSearchRow());
	}
}
