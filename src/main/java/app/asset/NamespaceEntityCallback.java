/*
 * Continues a NamespaceImportJob with the resolved namespace. Without a data model, it opens the
 * form with no asset type for the original namespace reference. Otherwise it resolves the model
 * and lets ModelEntityCallback offer an entity choice. The reference is kept because
 * runWithAssetType needs it.
 */
package app.asset;

class NamespaceEntityCallback implements Callback {
	final NamespaceRef2 namespaceRef;
	final Continuation host;
	final NamespaceImportJob job;
	
	NamespaceEntityCallback(NamespaceImportJob job, NamespaceRef2 namespaceRef, Continuation host) {
		this.job = job;
		this.namespaceRef = namespaceRef;
		this.host = host;
	}
	
	public void onCollection(Collection2 namespace) {

		AssetModelRef modelRef = namespace.getModelRef();
		
		if (modelRef == null) {
			job.runWithAssetType(null, namespaceRef, host);
		} else {
			modelRef.resolve(new ModelEntityCallback(this));
		}
	}
	
	@Override
	public void call(Object value) { // Callback
		this.onCollection((Collection2)value);
	}
}
