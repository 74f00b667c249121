/*
 * A menu action that runs an asset's permission checks and, once they pass, lets the subclass
 * build a form controller and shows it in a dialog with the stored size, the title and the
 * resizability.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

/**
 * A dialog on one asset: once its checks pass, execute hands on the form it shows.
 */
public abstract class NamedDialog implements MenuAction {

	final AssetIdentity asset;
	final List<PermissionCheck> checks;
	final Window window;
	final int width;
	final int height;

	public NamedDialog(AssetIdentity asset, List<PermissionCheck> checks, Window window, int width, int height) {
		this.asset = asset;
		this.checks = checks;
		this.window = window;
		this.width = width;
		this.height = height;
	}

	public abstract void execute(Continuation continuation);

	public abstract String getTitle();

	public boolean isResizable() {
		return false;
	}

	@Override
	public void execute() {
		// The continuation handed to the subclass opens the dialog only when it is called with a
		// controller.
		DialogRunner.check(checks, window, getTitle(), () -> execute(
			controller -> DialogRunner.showForm(window, getTitle(), width, height, isResizable(), controller)));
	}
}
