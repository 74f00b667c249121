/*
 * Keeps a shared list of widget models, refreshed together in registration order.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * The models of the namespace widgets shown, which refresh refreshes.
 */
public class WidgetRegistry {

	private static final List<CollectionWidgetModel> models = new ArrayList<>();

	public static synchronized void register(CollectionWidgetModel model) {
		models.add(model);
	}

	static synchronized void unregister(CollectionWidgetModel model) {
		models.remove(model);
	}

	/**
	 * Holds the class lock throughout, so registering or unregistering waits until every refresh
	 * returns.
	 */
	public static synchronized void refresh() {
		for (CollectionWidgetModel m : models) {
			m.refresh();
		}
	}
}
