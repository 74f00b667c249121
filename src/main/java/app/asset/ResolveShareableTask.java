/*
 * Task that passes the resolved access link, which must be a DownloadRequest, to the form so it
 * shows the created share.
 */
package app.asset;

class ResolveShareableTask implements Action {

	final AccessLink shareable;
	final ShareableResolveHandler owner;
	
	ResolveShareableTask(ShareableResolveHandler handler, AccessLink link) {
		this.owner = handler;
		this.shareable = link;
	}
	
	@Override
	public void run() {
		
		owner.owner.showResult((DownloadRequest)shareable);
	}
}
