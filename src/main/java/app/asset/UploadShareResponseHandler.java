/*
 * Reports share creation to the form's callback: a null shareable gives false; otherwise the share
 * is registered for resolution first and then true is reported.
 */
package app.asset;

class UploadShareResponseHandler implements BooleanResponder {

	final BooleanCallback callback;
	final UploadShareForm2 owner;

	UploadShareResponseHandler(UploadShareForm2 owner, BooleanCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void onResponse(Shareable shareable) {
		if (shareable == null) {
			this.callback.onResult(false);
		} else {
			this.owner.registerShare(shareable);
			this.callback.onResult(true);
		}
	}

	@Override
	public void responded(Object object) {
		this.onResponse((Shareable) object);
	}
}
