package app.asset;

/**
 * Checks the import form again when its metadata changes.
 */
class MetadataChangeListener implements Action2 {

	final AssetImportForm form;

	MetadataChangeListener(AssetImportForm form) {
		this.form = form;
	}

	@Override
	public void apply() {
		form.refreshState();
	}
}
