/*
 * Receives the resolved parent collection and picks the next step of sub-collection creation:
 * without a model reference it creates the asset with no entity, otherwise it resolves the model
 * and continues in ModelReadyHandler.
 */
package app.asset;

class ModelSelectionHandler implements Callback {
    final Continuation callback;
    final SubCollectionDialog dialog;

    ModelSelectionHandler(SubCollectionDialog dialog, Continuation callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public void handleEntity(Collection2 collection) {
        AssetModelRef modelRef = collection.getModelRef();
        if (modelRef == null) {
            // Without a data model there is no entity type to choose.
            this.dialog.createAsset(null, this.callback);
        } else {
            modelRef.resolve(new ModelReadyHandler(this, collection));
        }

    }

    @Override
    public void call(Object value) {
        this.handleEntity((Collection2) value);
    }
}
