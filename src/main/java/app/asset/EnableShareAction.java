/*
 * An action, guarded by a permission check on the shareable enable service, that enables the
 * file's access link. In the callback of that call, a background task adds the file back to the
 * share list.
 */
package app.asset;

import javafx.stage.Window;

/**
 * Enables a disabled share and puts it back in the share list.
 */
public class EnableShareAction extends AssetAction2 {

	Shareable file;

	public EnableShareAction(Window owner, Shareable file) {
		super("Shareable", ListUtils.asList(new PermissionCheck[] { new ServicePermissionCheck(ShareableServices.enable) }), owner, 300, 100);
		this.file = file;
	}

	@Override
	public void execute(Continuation context) {
		((AccessLink) file.getAccessLink()).enable(done -> TaskRunner.run("Enabling shareable.",
				() -> ShareListController.INSTANCE.addShare(file)));
	}

	@Override
	public String getLabel() {
		return "Enable";
	}
}
