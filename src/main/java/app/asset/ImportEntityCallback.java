/*
 * Continues a CollectionImportJob once the namespace resolves. Without a data model, the form
 * opens with no asset type. With a model, the model is resolved and ImportModelCallback asks the
 * user for an entity.
 */
package app.asset;

class ImportEntityCallback implements Callback {

	final Continuation host;
	final CollectionImportJob job;
	
	ImportEntityCallback(CollectionImportJob job, Continuation host) {
		this.job = job;
		this.host = host;
	}
	
	public void onCollection(Collection2 source) {
		
		AssetModelRef modelRef = source.getModelRef();
		
		if (modelRef == null) {
			job.runWithAssetType(null, host);
		} else {
			modelRef.resolve(new ImportModelCallback(this));
		}
	}
	
	@Override
	public void call(Object obj) { // Callback
		this.onCollection((Collection2)obj);
	}
}
