package app.asset;

import javafx.application.Platform;

/**
 * Runs work on the JavaFX thread.
 */
public class FxThread {

	public static void runLater(Runnable r) {
		Platform.runLater(r);
	}
}
