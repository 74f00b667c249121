package app.asset;

import javafx.application.Platform;

/**
 * Runs work on the JavaFX thread.
 */
public class FxThread {

	public static void runLater(Runnable r) {
		Platform.runLater(r);
	}

	/**
	 * Runs the work on the JavaFX thread after the events now queued.
	 */
	public static void defer(Runnable r) {
		runLater(r);
	}

	/**
	 * Runs the work on the JavaFX thread after the delay in milliseconds.
	 */
	public static void runAfter(Runnable r, long millis) {
		javafx.animation.PauseTransition pause = new javafx.animation.PauseTransition(javafx.util.Duration.millis(millis));
		pause.setOnFinished(e -> r.run());
		Platform.runLater(pause::play);
	}
}
