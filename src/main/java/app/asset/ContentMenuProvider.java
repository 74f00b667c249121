package app.asset;

/**
 * The context menu of a row of the form's table.
 */
class ContentMenuProvider implements Mapper {

	final AssetImportForm form;

	ContentMenuProvider(AssetImportForm form) {
		this.form = form;
	}

	@Override
	public Object apply(Object row) {
		return form.createContentMenu((ImportItem) ((Row) row).getValue());
	}
}
