/*
 * Callback that wraps a loaded asset in a leaf node sharing the owner's listing and filter, then
 * reports it to the listener under parent; a null result is ignored.
 */
package app.asset;

class LeafLoadCallback implements Callback {

	final NodeListener target;

	final BrowserNode parent;

	final BrowserNode owner;

	LeafLoadCallback(BrowserNode owner, NodeListener target, BrowserNode parent) {
		this.owner = owner;
		this.target = target;
		this.parent = parent;
	}

	public void addLeaf(Asset asset) {
		if (asset != null) {
			AssetLeaf leaf = new AssetLeaf(asset);
			target.onMove(new LeafNode(owner, leaf, owner.listing, owner.filter), parent, -1);
		}
	}

	@Override
	public void call(Object result) {
		addLeaf((Asset) result);
	}
}
