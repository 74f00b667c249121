/*
 * Callback that turns a loaded collection into a namespace node and reports it to the listener
 * under parent; a null result is skipped.
 */
package app.asset;

import arc.mf.client.util.Fuzzy;

class NamespaceLoadCallback implements Callback {

	final NodeListener target;

	final BrowserNode parent;

	final BrowserNode owner;

	NamespaceLoadCallback(BrowserNode owner, NodeListener target, BrowserNode parent) {
		this.owner = owner;
		this.target = target;
		this.parent = parent;
	}

	public void addNamespace(Collection2 collection) {
		if (collection != null) {
			NamespaceRef2 ns = new NamespaceRef2(collection);
			// The new node's primary fuzzy is always YES, while the secondary one comes from the
			// namespace.
			target.onMove(new BrowserNode(owner, new NamespaceNode(ns), owner.listing, Fuzzy.YES,
					ns.getSecondaryFuzzy(), owner.filter),
				parent, -1);
		}
	}

	@Override
	public void call(Object result) {
		addNamespace((Collection2) result);
	}

}
