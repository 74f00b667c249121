package app.asset;

/**
 * The name index exists: the filter box gets the collection text field and the deep search row.
 */
class IndexFoundTask implements Runnable {

	final IndexExistsCallback callback;

	IndexFoundTask(IndexExistsCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		SearchPanel panel = callback.panel;
		panel.textInput = new TextSearchField(new QueryStateBinding(panel.searchState), null);
		panel.textInput.addListener(new FormChangeListener2(panel));
		callback.box.getChildren().addAll(panel.textInput, panel.createDeepSearchRow());
	}
}
