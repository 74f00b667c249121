/*
 * Action that hands the resolved link to the form's submitLater. The cast requires the link to be
 * a DownloadRequest.
 */
package app.asset;

class ShareableTask implements Action{
	final ShareableResolver resolver;
	final AccessLink link;
	
	ShareableTask(ShareableResolver resolver, AccessLink link) {
		this.resolver = resolver;
		this.link = link;
	}

	@Override
	public void run() {
		this.resolver.form.submitLater((DownloadRequest) link);
	}
}
