package app.asset;

/**
 * Runs user-interface work on the JavaFX thread.
 */
public class TaskRunner {

	private static final TaskRunner INSTANCE = new TaskRunner();

	public static TaskRunner get() {
		return INSTANCE;
	}

	/**
	 * Runs the callback on the JavaFX thread with the items checked out to the runner: the client
	 * checks none out, so an empty list.
	 */
	public void execute(ValueCallback callback) {
		FxThread.runLater(() -> callback.onValue(new java.util.ArrayList()));
	}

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
