package app.asset;

import java.io.File;

/**
 * A file handed to the form becomes a row of its table.
 */
class FileToRowMapper implements Mapper {

	final AssetImportForm form;

	FileToRowMapper(AssetImportForm form) {
		this.form = form;
	}

	@Override
	public Object apply(Object file) {
		return form.createRow((File) file);
	}
}
