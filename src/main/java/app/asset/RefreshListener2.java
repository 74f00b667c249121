/*
 * Action that triggers a refresh on the collection dialog's status notifier.
 */
package app.asset;

class RefreshListener2 implements Action2 {
	final CollectionCreateDialog owner;

	RefreshListener2(CollectionCreateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void apply() {
		owner.statusNotifier.refresh();
	}
}
