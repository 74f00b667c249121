package app.asset;

import java.util.List;

/**
 * Receives the namespace usage list and then requests the collection list.
 */
class NamespaceListCallback implements ResultCallback2 {

	final NamespaceService service;
	final ResolveTask owner;

	NamespaceListCallback(ResolveTask owner, NamespaceService service) {
		this.owner = owner;
		this.service = service;
	}

	public void onNamespaces(List namespaces) {
		CollectionService.getInstance().listCollections(new CollectionListCallback(this, namespaces));
	}

	@Override
	public void call(Object value) {
		onNamespaces((List) value);
	}
}
