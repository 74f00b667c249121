/*
 * Receives the loaded collection refs and starts a CollectionResolveTask that combines them with
 * the namespaces found earlier and the window, collection, callback and filter of the ResolveTask
 * reached through owner.owner.
 */
package app.asset;

import java.util.Collection;
import java.util.List;

class CollectionListCallback implements ValueCallback {

	final List namespaces;
	final NamespaceListCallback owner;

	CollectionListCallback(NamespaceListCallback owner, List namespaces) {
		this.owner = owner;
		this.namespaces = namespaces;
	}

	public void onCollectionsLoaded(Collection collectionRefs) {
		CollectionResolveTask task = new CollectionResolveTask(this.owner.owner.window, this.owner.owner.collection, this.owner.info, this.namespaces,
				collectionRefs, this.owner.owner.callback, this.owner.owner.filter);
		task.start();
		// The task is started before its future is given ResolveDoneCallback, which completes the
		// ResolveTask when that future yields.
		task.getFuture().then(new ResolveDoneCallback(this, task));
	}

	@Override
	public void onValue(Object value) {
		this.onCollectionsLoaded((Collection) value);
	}
}
