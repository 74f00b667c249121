/*
 * Receives the resolved data model of the parent collection and hands it, with that collection, to
 * SubCollectionDialog.createSubCollection, continuing entity selection with the original
 * continuation.
 */
package app.asset;

import arc.mf.model.asset.model.AssetModel;

class ModelReadyHandler implements Callback {
    final Collection2 entity;
    final ModelSelectionHandler handler;

    ModelReadyHandler(ModelSelectionHandler handler, Collection2 entity) {
        this.handler = handler;
        this.entity = entity;
    }

    public void handleModel(AssetModel model) {
        this.handler.dialog.createSubCollection(this.entity, model, this.handler.callback);
    }

    @Override
    public void call(Object value) {
        this.handleModel((AssetModel) value);
    }
}
