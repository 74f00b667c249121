package app.asset;

import java.util.List;

/**
 * Hands loaded children to the tree item on the JavaFX thread.
 */
class ChildLoadCallback implements ProgressCallback {

	final LazyTreeItem owner;
	final LazyTreeItem treeItem;

	ChildLoadCallback(LazyTreeItem owner, LazyTreeItem treeItem) {
		this.owner = owner;
		this.treeItem = treeItem;
	}

	@Override
	public void onProgress(long co, long pageSize, long total, List results) {
		FxThread.runLater(() -> owner.addChildren(treeItem, results));
	}
}
