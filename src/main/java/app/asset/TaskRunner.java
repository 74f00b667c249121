package app.asset;

/**
 * Runs user-interface work on the JavaFX thread.
 */
public class TaskRunner {

	public static void execute(Runnable r) {
		FxThread.runLater(r);
	}
}
