package app.asset;

import arc.gui.object.action.precondition.ActionPreconditionOutcome;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import arc.gui.object.action.precondition.EvaluatePrecondition;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

/**
 * Asks to confirm destroying assets: once the checks pass it shows its description, and OK
 * destroys each asset through AssetDestroy. Checks evaluated during interaction run while the
 * dialog shows, each line showing its label and then its message; a failed one turns OK off.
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

	public String getTitle() {
		return "Destroy";
	}

	/**
	 * The call that destroys one of the assets.
	 */
	AssetDestroy destroyCall(AssetIdentity id) {
		return new AssetDestroy(null, id.getId(), false);
	}

	@Override
	public void execute() {
		String title = getTitle();
		List before = new ArrayList();
		List during = new ArrayList();
		for (Object c : checks) {
			boolean now = ((PermissionCheck) c).getEvaluatePrecondition() == EvaluatePrecondition.DURING_INTERACTION;
			(now ? during : before).add(c);
		}
		DialogRunner.check(before, window, title, () -> FxThread.runLater(() -> {
			Label text = new Label(getDescription());
			text.setWrapText(true);
			VBox content = new VBox(8, text);
			Button ok = DialogRunner.show(window, title, width, height, false, content, done -> {
				AtomicInteger left = new AtomicInteger(assets.size());
				boolean[] failed = new boolean[1];
				for (Object id : assets) {
					destroyCall((AssetIdentity) id).execute(result -> {
						failed[0] |= result == null;
						if (left.decrementAndGet() == 0) {
							done.onResult(!failed[0]);
						}
					});
				}
			});
			for (Object c : during) {
				PermissionCheck check = (PermissionCheck) c;
				Label line = new Label(check.getLabel());
				line.setWrapText(true);
				content.getChildren().add(line);
				check.evaluate((outcome, message) -> FxThread.runLater(() -> {
					line.setText(message);
					if (outcome == ActionPreconditionOutcome.FAIL) {
						ok.setDisable(true);
					}
				}));
			}
		}));
	}
}
