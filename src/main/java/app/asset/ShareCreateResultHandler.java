package app.asset;

class ShareCreateResultHandler extends TaskCallback {

	final CreateSubCollectionDialog owner;
	final Continuation callback;
	
	ShareCreateResultHandler(CreateSubCollectionDialog dialog, Continuation callback) {
	
		this.owner = dialog;
		this.callback = callback;
	}
	
	public void handleResult(NamespaceInfo res) {

		// The result is stored on the dialog first. The collection editor then opens with the
		// parent's namespace, selected entity and result.
		owner.namespace = res;

		// launch the collection editor with the previous inputs
		CollectionEditor editor = new CollectionEditor(owner.parent.getNamespaceRef(), null, owner.assetType, res);
		editor.parentObject = new AssetIdentity(owner.parent);
		callback.execute(editor);
	}

	@Override
	public void onResult(Object o) {
		handleResult((NamespaceInfo) o);
	}
	
	
}
