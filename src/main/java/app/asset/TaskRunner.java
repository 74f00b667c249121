package app.asset;

/**
 * Runs user-interface work on the JavaFX thread.
 */
public class TaskRunner {

	public static void execute(Runnable r) {
		FxThread.runLater(r);
	}

	public static void submit(String name, Runnable r) {
		FxThread.runLater(r);
	}

	public static void submit(Runnable r) {
		FxThread.runLater(r);
	}

	public static void run(Runnable r) {
		FxThread.runLater(r);
	}

	public static void run(String name, Runnable r) {
		FxThread.runLater(r);
	}
}
