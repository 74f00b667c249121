package app.asset;

class ShareCreateResultHandler extends TaskCallback {

	final CreateSubCollectionDialog owner;
	final Continuation callback;
	
	ShareCreateResultHandler(CreateSubCollectionDialog dialog, Continuation lh) {
	
		this.owner = dialog;
		this.callback = lh;
	}
	
	public void handleResult(NamespaceInfo res) {

		// The result is stored on the dialog first. The collection editor then opens with the
		// parent's namespace, selected entity and result.
		owner.namespace = res;

		// launch the collection editor with the previous inputs
		CollectionEditor sa = new CollectionEditor(owner.parent.getNamespaceRef(), null, owner.assetType, res);
		sa.parentObject = new AssetIdentity(owner.parent);
		callback.execute(sa);
	}

	@Override
	public void onResult(Object o) {
		handleResult((NamespaceInfo) o);
	}
	
	
}
