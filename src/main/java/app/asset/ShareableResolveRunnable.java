/*
 * Shows the created-share dialog for the resolved link, which must be an UploadShareable or the
 * cast throws.
 */
package app.asset;

class ShareableResolveRunnable implements Action {

	final AccessLink resolved;
	final ShareableResolveHandler2 owner;

	ShareableResolveRunnable(ShareableResolveHandler2 owner, AccessLink resolved) {
		this.owner = owner;
		this.resolved = resolved;
	}

	@Override
	public void run() {
		this.owner.owner.showUploadDialog((UploadShareable) this.resolved);
	}
}
