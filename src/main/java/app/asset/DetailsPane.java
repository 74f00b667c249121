package app.asset;

import javafx.animation.PauseTransition;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.util.Duration;

/**
 * The details tab of the main window: shows what a plug-in resolves for the selected value. A
 * target that the plug-in asks to retry is resolved again a second later, while it is still the
 * one selected.
 */
public class DetailsPane extends ScrollPane implements DetailsCallback {

	private final ResolverPlugin plugin;
	private volatile Object target;

	public DetailsPane(ResolverPlugin plugin) {
		this.plugin = plugin;
		setFitToWidth(true);
	}

	/**
	 * Shows the details of the value where the plug-in can resolve it; else none.
	 */
	public void show(Object value) {
		target = value;
		setContent(null);
		if (value != null && plugin.canResolve(value)) {
			plugin.resolveDetails(value, this, true);
		}
	}

	@Override
	public void onDetails(Object t, Node details) {
		FxThread.runLater(() -> {
			if (t == target) {
				setContent(details);
			}
		});
	}

	@Override
	public void onEmpty(Object t) {
		FxThread.runLater(() -> {
			if (t == target) {
				setContent(null);
			}
		});
	}

	@Override
	public void retry(Object t) {
		FxThread.runLater(() -> {
			PauseTransition pause = new PauseTransition(Duration.seconds(1));
			pause.setOnFinished(e -> {
				if (t == target) {
					plugin.resolveDetails(t, this, false);
				}
			});
			pause.play();
		});
	}
}
