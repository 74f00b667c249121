/*
 * Second link in the sub-collection chain. When the resolved entity has no asset model, the
 * sub-collection is created at once; otherwise the model is resolved and the entity is passed on.
 */
package app.asset;

class EntityResponseHandler implements Callback {

	final CollectionResponseHandler parent;
	
	EntityResponseHandler(CollectionResponseHandler handler) {
		this.parent = handler;
	}
	
	public void handleEntity(Collection2 entity) {

		AssetModelRef modelRef = entity.getModelRef();
		
		if(modelRef == null) {
			
			// Reaches the dialog and continuation through the handler that started the chain.
			parent.owner.createSubCollection(parent.callback);
			
			
		} else {

			modelRef.resolve(new AssetModelResponseHandler(this, entity));

		}
		
	}

	@Override
	public void call(Object o) {
		handleEntity((Collection2) o);
	}
}
