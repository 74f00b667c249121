/*
 * Removes a share's password from its access link, once the service permission check passes, and
 * then runs a task that adds the share back to the share list.
 */
package app.asset;

import javafx.stage.Window;

/**
 * Removes a share's password and puts the share back in the share list.
 */
public class RemovePasswordAction extends AssetAction2 {

	Shareable file;

	public RemovePasswordAction(Window owner, Shareable file) {
		super("Shareable", ListUtils.asList(new PermissionCheck[] { new ServicePermissionCheck(ShareableServices.removePassword) }), owner, 300, 100);
		this.file = file;
	}

	/**
	 * The continuation is not used here; the work carries on through the removePassword callback.
	 */
	@Override
	public void execute(Continuation context) {
		((AccessLink) file.getAccessLink()).removePassword(done -> TaskRunner.run("Removing the password.",
				() -> ShareListController.INSTANCE.addShare(file)));
	}

	@Override
	public String getLabel() {
		return "Remove Password";
	}
}
