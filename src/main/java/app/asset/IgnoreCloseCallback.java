/*
 * Receives the created-share dialog's close result and does nothing with it.
 */
package app.asset;

class IgnoreCloseCallback implements BooleanCallback {
	
	final ShareCreatedDialogTask dialog;

	IgnoreCloseCallback(ShareCreatedDialogTask dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(boolean ignore) {
	}
}
