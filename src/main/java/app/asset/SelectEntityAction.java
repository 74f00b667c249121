/*
 * Task body that shows the entity selection dialog, owned by the sub-collection dialog's window,
 * with EntityConfirmCallback acting on the user's choice.
 */
package app.asset;

class SelectEntityAction implements Action {
    final EntitySelectionPanel panel;
    final Continuation callback;
    final SubCollectionDialog dialog;

    SelectEntityAction(SubCollectionDialog dialog, EntitySelectionPanel panel, Continuation callback) {
        this.dialog = dialog;
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.panel.showSelectDialog(this.dialog.getWindow(), new EntityConfirmCallback(this));
    }
}
