/*
 * Turns the share creation response into a boolean for the form's caller. No share reports false;
 * otherwise resolution of the share starts and then true is reported.
 */
package app.asset;

class ShareResultCallback implements BooleanResponder {

	final DownloadShareForm2 owner;
	final BooleanCallback callback;

	ShareResultCallback(DownloadShareForm2 form, BooleanCallback cb) {
		this.owner = form;
		this.callback = cb;
	}

	public void handleResult(Shareable shareable) {
	
		if(shareable==null) {

			callback.onResult(false);
			
			return;
		}	

		owner.onCreated(shareable);
		
		callback.onResult(true);

	}

	@Override
	public void responded(Object o) {
		handleResult((Shareable) o);
	}
}
