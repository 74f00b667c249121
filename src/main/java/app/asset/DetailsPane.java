package app.asset;

import javafx.animation.PauseTransition;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.util.Duration;

/**
 * The details tab of the main window: shows what a plug-in resolves for the selected value (the
 * asset), through its content callback. A target that the plug-in asks to retry is resolved again
 * a second later, while it is still the one selected.
 */
public class DetailsPane extends ScrollPane {

	final ResolverPlugin plugin;
	final DetailsCallback content = new Content();
	volatile Object asset;

	public DetailsPane(ResolverPlugin plugin) {
		this.plugin = plugin;
		setFitToWidth(true);
	}

	/**
	 * Shows the details of the value where the plug-in can resolve it; else none.
	 */
	public void show(Object value) {
		asset = value;
		setContent(null);
		if (value != null && plugin.canResolve(value)) {
			plugin.resolveDetails(value, content, true);
		}
	}

	/**
	 * Puts what the plug-in hands on into the pane, where it is for the value still selected.
	 */
	class Content implements DetailsCallback {

		@Override
		public void onDetails(Object target, Node details) {
			FxThread.runLater(() -> {
				if (target == asset) {
					setContent(details);
				}
			});
		}

		@Override
		public void onEmpty(Object target) {
			FxThread.runLater(() -> {
				if (target == asset) {
					setContent(null);
				}
			});
		}

		@Override
		public void retry(Object target) {
			FxThread.runLater(() -> {
				PauseTransition pause = new PauseTransition(Duration.seconds(1));
				pause.setOnFinished(e -> {
					if (target == asset) {
						plugin.resolveDetails(target, this, false);
					}
				});
				pause.play();
			});
		}
	}
}
