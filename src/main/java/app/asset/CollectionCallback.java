package app.asset;

class CollectionCallback implements Callback {

	final FormHost host;
	final CollectionImportJob job;
	
	CollectionCallback(CollectionImportJob job, FormHost host) {
		this.job = job;
		this.host = host;
	}
	
	public void onCollection(Asset collection) {
		
		// A collection without a namespace skips the entity chooser and opens the form with no
		// asset type.
		if (collection.namespace() == null) {
			job.runWithAssetType(null, host);
		} else {
			job.runWithCollectionSelector(collection.namespace(), host);
		}
	}
	
	@Override
	public void call(Object obj) { // Callback
		this.onCollection((Asset)obj);
	}
}
