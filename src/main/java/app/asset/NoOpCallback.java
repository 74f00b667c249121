/*
 * Close callback for the share dialog; the result is ignored.
 */
package app.asset;

class NoOpCallback implements BooleanCallback{
	final ShareCreatedDialog dialog;
	
	NoOpCallback(ShareCreatedDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(boolean value) {
		//NOOP.
	}
}
