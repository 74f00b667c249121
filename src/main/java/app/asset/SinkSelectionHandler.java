/*
 * Receives the transcode graph for the panel's assets, builds the transcoding list from it, places
 * the list in the transcoding box and attaches its action handler.
 */
package app.asset;

class SinkSelectionHandler extends TaskCallback {
	final SinkTransferPanel owner;

	SinkSelectionHandler(SinkTransferPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object result) {
		attach((TranscodeGraph) result);
	}

	public void attach(TranscodeGraph graph) {
		// Until this runs the panel's transcodingList is null, which isStatusReady, getStatus and
		// onResult each check for.
		owner.transcodingList = new TranscodingList(graph);
		owner.transcodingBox.getChildren().add(owner.transcodingList);
		owner.transcodingList.setActionHandler(new ActionDelegate(this));
	}
}
