package app.asset;

class ShareCreateResultHandler implements ValueCallback {

	final CreateSubCollectionDialog owner;
	final Launcher callback;
	
	ShareCreateResultHandler(CreateSubCollectionDialog dialog, Launcher lh) {
	
		this.owner = dialog;
		this.callback = lh;
	}
	
	public void handleResult(ShareCreateResult res) {

		// The result is stored on the dialog first. The upload share dialog then reopens with the
		// parent collection, selected entity and result.
		owner.result = res;

		// launch the upload share dialog with the previous inputs
		UploadShareDialogAction sa = new UploadShareDialogAction(owner.parentCollection, null, owner.selectedEntity, res);
		callback.launch(sa);
	}

	@Override
	public void onValue(Object o) {
		handleResult((ShareCreateResult) o);
	}
	
	
}
