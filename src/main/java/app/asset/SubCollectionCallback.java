/*
 * Last step of the creation flow: once the metadata source panel loads, it is stored on the dialog
 * and a create-mode CollectionEditor under the dialog's collection is passed to the continuation.
 */
package app.asset;

class SubCollectionCallback implements ValueCallback {
    final Continuation callback;
    final AssetType entity;
    final SubCollectionDialog dialog;

    SubCollectionCallback(SubCollectionDialog dialog, Continuation callback, AssetType entity) {
        this.dialog = dialog;
        this.callback = callback;
        this.entity = entity;
    }

    public void onPanelCreated(MetaSourcePanel panel) {
        // Storing the panel first lets the dialog's getWidth and getHeight size themselves by its
        // metadata.
        this.dialog.modelPanel = panel;
        this.callback.execute(new CollectionEditor(this.dialog.collection, null, this.entity, panel));
    }

    @Override
    public void onValue(Object value) {
        this.onPanelCreated((MetaSourcePanel) value);
    }
}
