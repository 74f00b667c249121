/*
 * Handles the created share: a null share reports failure; otherwise resolution of the share
 * starts and success is reported.
 */
package app.asset;

class ShareCreateCallback2 implements BooleanResponder {

	final BooleanCallback callback;

	final DownloadShareForm3 form;

	ShareCreateCallback2(DownloadShareForm3 form, BooleanCallback callback) {
		this.form = form;
		this.callback = callback;
	}

	public void onCreated(Shareable share) {
		// Received the shareable object
		if (share == null) {
			callback.onResult(false);
			return;
		}

		// Invoke invitation
		form.handleInvitationResult(share);

		// Success is reported before the asynchronous resolve finishes.
		callback.onResult(true);
	}

	@Override
	public void responded(Object o) {
		onCreated((Shareable) o);
	}
}
