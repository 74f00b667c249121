/*
 * Action that calls WidgetRegistry.refresh when applied.
 */
package app.asset;

class RefreshAction implements Action2 {

	final CollectionResolver owner;

	RefreshAction(CollectionResolver owner) {
		this.owner = owner;
	}

	@Override
	public void apply() {
		WidgetRegistry.refresh();
	}
}
