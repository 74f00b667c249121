package app.asset;

/**
 * Runs user-interface work on the JavaFX thread.
 */
public class TaskRunner {

	public static void execute(Runnable r) {
		FxThread.runLater(r);
	}

	/**
	 * Runs the action on the JavaFX thread; the name says what it is for.
	 */
	public static void run(String name, Action action) {
		FxThread.runLater(action::run);
	}
}
