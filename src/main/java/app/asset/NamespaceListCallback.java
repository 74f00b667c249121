/*
 * After the namespace query returns, requests the collection list and passes the namespaces on to
 * CollectionListCallback.
 */
package app.asset;

import java.util.List;

class NamespaceListCallback implements ResultCallback2 {

	final NamespaceInfo info;
	final ResolveTask owner;

	NamespaceListCallback(ResolveTask owner, NamespaceInfo info) {
		this.owner = owner;
		this.info = info;
	}

	public void onNamespaces(List namespaces) {
		CollectionService.getInstance().listCollections(new CollectionListCallback(this, namespaces));
	}

	@Override
	public void onValue(Object value) {
		onNamespaces((List) value);
	}
}
