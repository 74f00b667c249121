package app.asset;

class SinkSelectionHandler extends TaskCallback {
	final SinkTransferPanel owner;

	SinkSelectionHandler(SinkTransferPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Object task) {
		attach((TranscodeGraph) task);
	}

	/**
	 * Creates the transcoding list from the returned graph, shows it, and hooks its actions.
	 */
	public void attach(TranscodeGraph tranformGraph) {
		owner.transcodingList = new TranscodingList(tranformGraph);
		owner.transcodingBox.getChildren().add(owner.transcodingList);
		owner.transcodingList.setActionHandler(new ActionDelegate(this));
	}
}
