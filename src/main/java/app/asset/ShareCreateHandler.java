package app.asset;

/**
 * Passes a created share on to the form and reports whether a share was
 * created.
 */
class ShareCreateHandler implements BooleanResponder {
	final BooleanCallback callback;
	final DownloadShareForm form;
	
	ShareCreateHandler(DownloadShareForm form, BooleanCallback cb) {
		this.form = form;
		this.callback = cb;
	}

	public void handleShare(Shareable share) {
		// A null result means no share was created. The form is left unchanged and false is
		// reported.
		if (share == null) {
			callback.onResult(false);
		} else {
			this.form.initInvitation(share);
			callback.onResult(true);
		}
	}

	@Override
	public void responded(Object result) {
		// The result must be a Shareable, or the cast fails.
		handleShare((Shareable) result);
	}
}
