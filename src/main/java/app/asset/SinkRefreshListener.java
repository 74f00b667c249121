/*
 * Action given to the sink list that refreshes the panel's content status tracker.
 */
package app.asset;

class SinkRefreshListener implements Action2 {

	final SinkTransferPanel owner;

	SinkRefreshListener(SinkTransferPanel owner) {
		this.owner = owner;
	}

	@Override
	public void apply() {
		owner.contentStatusTracker.refresh();
	}
}
