package app.asset;

import java.util.Collection;
import java.util.List;

import javafx.stage.Window;

/**
 * The last step of a namespace's menu resolve: it keeps the namespace, the services offered for
 * it and the collections found, for the caller's menu.
 */
class CollectionResolveTask extends AbstractTask {

	final Window window;
	final NamespaceRef2 namespace;
	final NamespaceInfo info;
	final List services;
	final Collection collections;
	final Result selection;
	final NamespaceFilter filter;

	CollectionResolveTask(Window window, NamespaceRef2 namespace, NamespaceInfo info, List services, Collection collections,
			Result selection, NamespaceFilter filter) {
		this.window = window;
		this.namespace = namespace;
		this.info = info;
		this.services = services;
		this.collections = collections;
		this.selection = selection;
		this.filter = filter;
	}

	@Override
	protected void doRun() {
		complete(null);
	}

	void start() {
		start(null);
	}

	SearchResultFuture getFuture() {
		return future;
	}
}
