package app.asset;

class EntitySelectionCallback implements BooleanCallback {

	final CreateSubCollectionDialog owner;
	final EntitySelectionDialog dialog;
	final Continuation callback;
	
	EntitySelectionCallback(CreateSubCollectionDialog owner, EntitySelectionDialog dialog, Continuation callback) {
		this.owner = owner;
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onResult(boolean value) {

		// Only a confirmed selection proceeds. The chosen entity is stored before createSubCollection so the
		// dialog can use it.
		if(value) {

			owner.assetType = dialog.selectedEntity();

			owner.createSubCollection(callback);
		}

	}
}
