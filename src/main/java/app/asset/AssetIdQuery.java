package app.asset;

import java.util.Iterator;
import java.util.List;

/**
 * Asks for the searches set on the namespaces of the given ids (asset.namespace.search.list)
 * and runs a task on the reply. A failed call completes the task with null.
 */
public class AssetIdQuery {

	private final List ids;
	private ServerRequest args;

	public AssetIdQuery(List ids) {
		this.ids = ids;
	}

	public AssetIdQuery prepare() {
		args = ServerRegistry.newRequest();
		for (Iterator i = ids.iterator(); i.hasNext();) {
			args.add("namespace", i.next());
		}
		return this;
	}

	public SearchResultFuture execute(AbstractTask task) {
		ThreadPool.execute(() -> {
			Response reply;
			try {
				reply = ServerRegistry.connection().execute("asset.namespace.search.list", args.build());
			} catch (Throwable t) {
				Errors.report(t);
				task.complete(null);
				return;
			}
			task.start(new ServiceResult(reply));
		});
		return task.future;
	}
}
