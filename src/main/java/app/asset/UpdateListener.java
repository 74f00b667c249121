package app.asset;

/**
 * Passes changes of the node at path on to its tree item, on the JavaFX thread: a child added
 * (onMove), the node replaced, a child removed.
 */
class UpdateListener implements ElementListener {

	final LazyTreeItem owner;
	final String path;

	UpdateListener(LazyTreeItem owner, String path) {
		this.owner = owner;
		this.path = path;
	}

	@Override
	public void onMove(DataNode node, DataNode parent, int idx) {
		FxThread.runLater(() -> owner.onItemUpdated(parent, node));
	}

	@Override
	public void onReplace(DataNode previous, DataNode current) {
		FxThread.runLater(() -> owner.replaceItem(previous.getPath(), current, false));
	}

	@Override
	public void onAdd(DataNode node) {
		onMove(node, owner.getData(), -1);
	}

	@Override
	public void onRemove(DataNode node) {
		FxThread.runLater(() -> owner.onItemRemoved(owner.getData(), node));
	}
}
