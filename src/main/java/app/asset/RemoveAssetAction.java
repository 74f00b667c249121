/*
 * A menu action that removes its one ImportItem from a NamespaceImportForm by passing a
 * one-element list to removeAssets.
 */
package app.asset;

class RemoveAssetAction implements Action {

	final NamespaceImportForm importer;
	final ImportItem asset;
	
	RemoveAssetAction(NamespaceImportForm importer, ImportItem asset) {
		this.importer = importer;
		this.asset = asset;
	}
	
	@Override
	public void run() {
		importer.removeAssets(ListUtils.listOf(asset));
	}
	
}
