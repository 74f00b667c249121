/*
 * Precondition that passes only when the given collection has assets; ContentCheckCallback turns
 * the check's answer into the outcome.
 */
package app.asset;

class AssetsContentPrecondition extends NamedPrecondition {

	final AssetIdentity collection;
	
	AssetsContentPrecondition(String label, AssetIdentity collection) {
		super(label);
		this.collection = collection;
	}


	
	@Override
	public void evaluate(OutcomeCallback cb) {
		
		new CollectionHasAssets(collection).execute(new ContentCheckCallback(this, cb));
	}

}
