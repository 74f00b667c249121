package app.asset;

class LeafLoadCallback implements Callback {

	final NodeListener target;

	final BrowserNode parent;

	final BrowserNode owner;

	LeafLoadCallback(BrowserNode tn, NodeListener l, BrowserNode p) {
		owner = tn;
		target = l;
		parent = p;
	}

	/**
	 * A null asset is ignored. Otherwise the new leaf is reported under parent with index -1.
	 */
	public void addLeaf(Asset model) {
		if (model != null) {
			AssetLeaf leaf = new AssetLeaf(model);
			target.onMove(new LeafNode(owner, leaf, owner.listing, owner.filter), parent, -1);
		}
	}

	@Override
	public void call(Object result) {
		addLeaf((Asset) result);
	}
}
