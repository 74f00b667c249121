/*
 * Runs when the entity selection dialog closes; only a confirmation asks the dialog to create the
 * asset for the chosen entity, cancelling does nothing.
 */
package app.asset;

class EntityConfirmCallback implements BooleanCallback {
    final SelectEntityAction action;

    EntityConfirmCallback(SelectEntityAction action) {
        this.action = action;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed) {
            this.action.dialog.createAsset(this.action.panel.getSelectedEntity(), this.action.callback);
        }

    }
}
