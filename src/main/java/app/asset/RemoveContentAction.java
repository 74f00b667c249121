/*
 * The Remove action that AssetImportForm.createContentMenu builds. It passes a one-element list to
 * removeAssets.
 */
package app.asset;

class RemoveContentAction implements Action {

	final AssetImportForm form;
	final ImportItem asset;
	
	RemoveContentAction(AssetImportForm form, ImportItem asset) {
		this.form = form;
		this.asset = asset;
	}
	
	@Override
	public void run() {
		form.removeAssets(ListUtils.listOf(asset));
	}
	
}
