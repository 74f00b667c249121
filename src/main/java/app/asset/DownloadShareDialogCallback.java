/*
 * Callback for the download share notice; it ignores the result, so closing the notice triggers
 * nothing.
 */
package app.asset;

class DownloadShareDialogCallback implements BooleanCallback {

	final DownloadShareCreatedDialog owner;
	
	DownloadShareDialogCallback(DownloadShareCreatedDialog dialog) {
		this.owner = dialog;
	}
	
	@Override
	public void onResult(boolean value) {
	}
	
	
}
