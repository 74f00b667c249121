package app.asset;

/**
 * Hands the resolved access link of a shareable to the form on a separate
 * task.
 */
class ShareableResolver implements Callback {
	final DownloadShareForm form;
	final Shareable shareable;

	ShareableResolver(DownloadShareForm form, Shareable share) {
		this.form = form;
		this.shareable = share;
	}

	public void resolveShareable(AccessLink link) {
		// The task label carries the share id. The form is submitted by a separate task, not
		// inside this callback.
		TaskRunner.run("Resolve shareable " + shareable.getId(),
			new ShareableTask(this, link));
	}

	@Override
	public void call(Object result) {
		resolveShareable((AccessLink) result);
	}
}
