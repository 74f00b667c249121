/*
 * Receives the result of creating an upload share. A null share reports failure; otherwise the
 * form shows the created share before success is reported to the callback.
 */
package app.asset;

class ShareCreateCallback implements BooleanResponder {
	final UploadShareForm owner;
	final BooleanCallback callback;

	ShareCreateCallback(UploadShareForm owner, BooleanCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public void onCreated(Shareable shareable) {
		if (shareable == null) {
			this.callback.onResult(false);
			return;
		}
		this.owner.showCreated(shareable);
		this.callback.onResult(true);
	}

	@Override
	public void responded(Object o) {
		onCreated((Shareable) o);
	}
}
