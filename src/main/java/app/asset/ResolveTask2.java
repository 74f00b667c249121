/*
 * Shows the created-share dialog for a resolved access link, which must be a DownloadRequest.
 */
package app.asset;

class ResolveTask2 implements Action {

	final AccessLink access;
	final ShareResolveCallback parent;

	ResolveTask2(ShareResolveCallback parent, AccessLink access) {
		this.parent = parent;
		this.access = access;
	}

	@Override
	public void run() {

		parent.form.showCreatedDialog((DownloadRequest) access);

	}

}
