/*
 * Takes the resolved access link of a created share and schedules a task, named with the share's
 * id, that shows the link through the form.
 */
package app.asset;

class ShareableResolveHandler implements Callback {

	final Shareable share;
	final DownloadShareForm2 owner;
	
	ShareableResolveHandler(DownloadShareForm2 form, Shareable shareable) {
		this.owner = form;
		this.share = shareable;
	}

	public void handleShareable(final AccessLink link) {

		TaskRunner.run("Resolve shareable " + share.getId(), new ResolveShareableTask(this, link));
	}

	@Override
	public void call(Object o) {
		handleShareable((AccessLink) o);
	}
	
	
}
