package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks what a collection holds (asset.query with the collection, page by page). The result is
 * null until the query has answered.
 */
public class CollectionQuery {

	private static final int PAGE = 100;

	private final AssetIdentity collection;
	private volatile CollectionContents result;
	private boolean started;

	public CollectionQuery(AssetIdentity collection) {
		this.collection = collection;
	}

	public CollectionContents getResult() {
		return result;
	}

	/**
	 * Runs the query off the JavaFX thread, once.
	 */
	public synchronized void start() {
		if (started) {
			return;
		}
		started = true;
		ThreadPool.execute(() -> {
			List<Long> ids = new ArrayList<>();
			try {
				for (int idx = 1;; idx += PAGE) {
					ServerRequest r = ServerRegistry.createRequest();
					r.addLong("collection", collection.getId());
					r.addInt("idx", idx);
					r.addInt("size", PAGE);
					Response reply = ServerRegistry.connection().execute("asset.query", r.build());
					for (Object id : reply.valuesOf("id") == null ? List.of() : reply.valuesOf("id")) {
						ids.add(Long.parseLong((String) id));
					}
					if (!reply.getBoolean("more", false)) {
						break;
					}
				}
				result = new CollectionContents(ids);
			} catch (Throwable t) {
				System.err.println("Collection " + collection.getId() + " could not be queried: " + t);
			}
		});
	}
}
