package app.asset;

/**
 * Redraws the form's table and checks the form again when an item's counts change.
 */
class ImportItemListener {

	final AssetImportForm form;

	ImportItemListener(AssetImportForm form) {
		this.form = form;
	}

	void itemChanged(ImportItem item) {
		if (form.assetTable != null) {
			FxThread.runLater(() -> form.assetTable.refresh());
		}
		form.refreshState();
	}
}
