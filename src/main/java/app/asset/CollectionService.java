package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the collection assets on the server (asset.collection.list).
 */
public class CollectionService {

	private static final CollectionService INSTANCE = new CollectionService();

	public static CollectionService getInstance() {
		return INSTANCE;
	}

	/**
	 * The callback hears, on the JavaFX thread, the collections as AssetCollections, or null where
	 * the call failed.
	 */
	public void listCollections(ValueCallback callback) {
		ThreadPool.execute(() -> {
			List collections = null;
			try {
				List ids = ServerRegistry.connection().execute("asset.collection.list", ServerRegistry.createRequest().build())
						.valuesOf("id");
				collections = new ArrayList();
				for (Object id : ids == null ? List.of() : ids) {
					collections.add(new AssetCollection(Long.parseLong((String) id)));
				}
			} catch (Throwable t) {
				System.err.println("Collections could not be listed: " + t);
			}
			List found = collections;
			FxThread.runLater(() -> callback.onValue(found));
		});
	}
}
