/*
 * Passes the share, reached through DisableStartCallback, DisableConfirmCallback and
 * DisableShareAction, to ShareListController.addShare.
 */
package app.asset;

class DisableRunAction implements Action {
    final DisableStartCallback owner;

    DisableRunAction(DisableStartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        ShareListController.INSTANCE.addShare(owner.owner.owner.file);

    }

}
