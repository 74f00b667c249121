package app.asset;

import java.util.function.BooleanSupplier;

/**
 * The import form is valid once every folder has been scanned and its details are valid.
 */
class ImportFormValidator implements BooleanSupplier {

	final AssetImportForm form;

	ImportFormValidator(AssetImportForm form) {
		this.form = form;
	}

	@Override
	public boolean getAsBoolean() {
		if (form.rows != null) {
			for (Object row : form.rows) {
				if (!((ImportItem) ((Row) row).getValue()).isComplete()) {
					return false;
				}
			}
		}
		return form.metadataForm == null || form.metadataForm.getValidity().isValid();
	}
}
