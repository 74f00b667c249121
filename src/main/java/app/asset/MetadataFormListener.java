package app.asset;

import arc.gui.form.Form;

/**
 * Checks the import form again when its details change.
 */
class MetadataFormListener implements FormListener2 {

	final AssetImportForm form;

	MetadataFormListener(AssetImportForm form) {
		this.form = form;
	}

	@Override
	public void onFormChanged(Form details) {
		form.refreshState();
	}
}
