/*
 * Receives the resolved parent collection for a CollectionImportJob. A collection without a
 * namespace goes straight to the form with no asset type. Any other goes through entity selection.
 */
package app.asset;

class CollectionCallback implements Callback {

	final Continuation host;
	final CollectionImportJob job;
	
	CollectionCallback(CollectionImportJob job, Continuation host) {
		this.job = job;
		this.host = host;
	}
	
	public void onCollection(Asset collection) {
		
		if (collection.getNamespaceRef() == null) {
			job.runWithAssetType(null, host);
		} else {
			job.runWithCollectionSelector(collection.getNamespaceRef(), host);
		}
	}
	
	@Override
	public void call(Object value) { // Callback
		this.onCollection((Asset)value);
	}
}
