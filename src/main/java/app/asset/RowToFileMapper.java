package app.asset;

/**
 * A row of the form's table gives its local file; its size adds to the form's total.
 */
class RowToFileMapper implements Mapper {

	final AssetImportForm form;

	RowToFileMapper(AssetImportForm form) {
		this.form = form;
	}

	@Override
	public Object apply(Object row) {
		ImportItem item = (ImportItem) ((Row) row).getValue();
		form.totalSize += item.size();
		return item.file();
	}
}
