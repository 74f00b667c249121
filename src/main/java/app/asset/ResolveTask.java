/*
 * Task for collection search: reads the NamespaceInfo from its context and queries namespace usage
 * with the filter, which starts the callback chain. Later callbacks read its fields through owner
 * references.
 */
package app.asset;

import javafx.stage.Window;

class ResolveTask extends AbstractTask {

	final NamespaceFilter filter;
	final Window window;
	final NamespaceRef2 collection;
	final Result callback;
	final CollectionResolver owner;

	ResolveTask(CollectionResolver owner, NamespaceFilter filter, Window window, NamespaceRef2 collection, Result callback) {
		this.owner = owner;
		this.filter = filter;
		this.window = window;
		this.collection = collection;
		this.callback = callback;
	}

	@Override
	protected void doRun() {
		// The task context must hold a NamespaceInfo.
		NamespaceInfo info = (NamespaceInfo) this.getContext().getResult();
		// The query result goes to NamespaceListCallback, which carries this task and the info
		// forward.
		AssetMenuBuilder.queryUsage(this.filter, new NamespaceListCallback(this, info));
	}
}
