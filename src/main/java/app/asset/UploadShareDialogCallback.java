/*
 * Ignores the upload share notice's result; closing it triggers nothing further.
 */
package app.asset;

class UploadShareDialogCallback implements BooleanCallback {

	final UploadShareCreatedDialog owner;
	
	UploadShareDialogCallback(UploadShareCreatedDialog dialog) {
		this.owner = dialog;
	}
	
	@Override
	public void onResult(boolean value) {
	}
	
	
}
