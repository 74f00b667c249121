/*
 * Task body that passes the resolved link, cast to an upload share, to the form's upload dialog.
 */
package app.asset;

class ShareResolveRunnable implements Action {
	final ShareableResolver2 owner;
	final AccessLink shareable;

	ShareResolveRunnable(ShareableResolver2 owner, AccessLink shareable) {
		this.owner = owner;
		this.shareable = shareable;
	}

	@Override
	public void run() {
		owner.owner.showUploadDialog((UploadShareable) shareable);
	}
}
