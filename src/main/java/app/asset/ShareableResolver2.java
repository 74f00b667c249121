/*
 * Receives the resolved access link for a created share and submits a task, named after the
 * share's id, that opens the upload dialog.
 */
package app.asset;

class ShareableResolver2 implements Callback {
	final UploadShareForm owner;
	final Shareable item;

	ShareableResolver2(UploadShareForm owner, Shareable item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void call(Object o) {
		onResolved((AccessLink) o);
	}

	public void onResolved(AccessLink link) {
		TaskRunner.submit("Resolve shareable " + item.getId(), new ShareResolveRunnable(this, link));
	}
}
