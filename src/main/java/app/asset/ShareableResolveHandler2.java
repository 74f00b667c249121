/*
 * Once a created share resolves to an AccessLink, submits a ShareableResolveRunnable through
 * TaskRunner, labelled with the share id.
 */
package app.asset;

class ShareableResolveHandler2 implements Callback {

	final Shareable share;
	final UploadShareForm2 owner;

	ShareableResolveHandler2(UploadShareForm2 owner, Shareable share) {
		this.owner = owner;
		this.share = share;
	}

	public void onResolved(AccessLink link) {
		TaskRunner.submit("Resolve shareable " + this.share.getId(), new ShareableResolveRunnable(this, link));
	}

	@Override
	public void call(Object object) {
		this.onResolved((AccessLink) object);
	}
}
