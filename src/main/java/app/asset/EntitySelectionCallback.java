package app.asset;

class EntitySelectionCallback implements BooleanCallback {

	final CreateSubCollectionDialog owner;
	final EntitySelectionDialog dialog;
	final Launcher callback;
	
	EntitySelectionCallback(CreateSubCollectionDialog owner, EntitySelectionDialog dialog, Launcher lh) {
		this.owner = owner;
		this.dialog = dialog;
		this.callback = lh;
	}

	@Override
	public void accept(boolean value) {

		// Only a confirmed selection proceeds. The chosen entity is stored before execute so the
		// dialog can use it.
		if(value) {

			owner.selectedEntity = dialog.selectedEntity();

			owner.execute(callback);
		}

	}
}
