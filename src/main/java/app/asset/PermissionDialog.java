package app.asset;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.scene.control.Label;
import javafx.stage.Window;

/**
 * Asks to confirm destroying assets: once the checks pass it shows its description, and OK
 * destroys each asset through AssetDestroy.
 */
public abstract class PermissionDialog implements MenuAction {

	final List assets;
	final Window window;
	final int width;
	final int height;
	final List checks;

	public PermissionDialog(List assets, Window window, int width, int height, List checks) {
		this.assets = assets;
		this.window = window;
		this.width = width;
		this.height = height;
		this.checks = checks;
	}

	public abstract String getDescription();

	@Override
	public void execute() {
		String title = "Destroy";
		DialogRunner.check(checks, window, title, () -> FxThread.runLater(() -> {
			Label text = new Label(getDescription());
			text.setWrapText(true);
			DialogRunner.show(window, title, width, height, false, text, done -> {
				AtomicInteger left = new AtomicInteger(assets.size());
				boolean[] failed = new boolean[1];
				for (Object id : assets) {
					new AssetDestroy(null, ((AssetIdentity) id).getId(), false).execute(result -> {
						failed[0] |= result == null;
						if (left.decrementAndGet() == 0) {
							done.onResult(!failed[0]);
						}
					});
				}
			});
		}));
	}
}
