package app.asset;

import java.util.List;

/**
 * Files dropped on the form's table join its rows.
 */
class FileDropHandler implements Callback<List> {

	final AssetImportForm form;

	FileDropHandler(AssetImportForm form) {
		this.form = form;
	}

	@Override
	public void call(List files) {
		form.rows.addAll(form.toRows(files));
		form.assetTable.setItems(form.rows);
		if (form.metadataForm != null) {
			form.metadataForm.setNameEditable(form.isSingleFile());
		}
		form.refreshState();
	}
}
