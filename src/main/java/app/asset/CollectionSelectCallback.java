/*
 * Passes the resolved collection asset to AssetImportForm.setup as the parent, with the form's own
 * parentCollection as the collection, so a null parentCollection means create mode. It runs
 * synchronously from the form's constructor.
 */
package app.asset;

import java.util.List;

class CollectionSelectCallback implements Callback {
	final AssetImportForm form;
	final AssetType assetType;
	final List list;
	final MetadataEditorSettings settings;
	
	CollectionSelectCallback(AssetImportForm form, AssetType assetType, List list, MetadataEditorSettings settings) {
		this.form = form;
		this.assetType = assetType;
		this.list = list;
		this.settings = settings;
	}
	
	public void onCollection(Asset collection) {
		this.form.setup(collection, this.form.parentCollection, this.assetType, this.list, this.settings);
	}
	
	@Override
	public void call(Object o) { // Callback
		this.onCollection((Asset)o);
	}
}
