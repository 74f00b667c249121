/*
 * Receives the resolved access link of a share and runs a task, labelled with the share id, that
 * shows the created-share dialog.
 */
package app.asset;

class ShareResolveCallback implements Callback {

	final Shareable share;
	final DownloadShareForm3 form;

	ShareResolveCallback(DownloadShareForm3 form, Shareable share) {
		this.form = form;
		this.share = share;
	}

	public void resolve(AccessLink access) {
		TaskRunner.run("Resolve shareable " + share.getId(),
				new ResolveTask2(this, access));
	}

	@Override
	public void call(Object o) {
		resolve((AccessLink) o);
	}
}
