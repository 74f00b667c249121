/*
 * Disables a shareable after a confirm prompt. DisableConfirmCallback calls disable on the access
 * link, then DisableStartCallback and DisableRunAction hand the share back to the share list
 * controller.
 */
package app.asset;

import javafx.stage.Window;

public class DisableShareAction extends AssetAction2 {
    private Window window;

    /**
     * Package-private so the callback chain can read it.
     */
    Shareable file;

    public DisableShareAction(Window owner, Shareable file) {
        super("Shareable", ListUtils.asList(new PermissionCheck[] {disableAction()}),
                owner, 300, 100);
        this.window = owner;
        this.file = file;
    }

    private static PermissionCheck disableAction() {
        return new ServicePermissionCheck(ShareableServices.disable);
    }

    @Override
    public void execute(Continuation context) {
        DialogService.confirm("Disable Share", "Confirm disable of "
                + this.file.getType() + " share #" + this.file.getId() + "?",
                new DisableConfirmCallback(this));
    }

    @Override
    public String getLabel() {
        return "Disable";
    }
}
