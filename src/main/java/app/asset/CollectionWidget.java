package app.asset;

/**
 * A namespace's widget; disposed, its model leaves the registry.
 */
public class CollectionWidget implements NodeWidget {

	private final CollectionWidgetModel model;

	public CollectionWidget(CollectionWidgetModel model) {
		this.model = model;
	}

	@Override
	public void dispose() {
		WidgetRegistry.unregister(model);
	}
}
