package app.asset;

import javafx.application.Platform;

/**
 * Runs work off the JavaFX thread and reports what fails.
 */
public class BackgroundTask {

	public static void submit(String name, Runnable r) {
		ThreadPool.execute(r);
	}

	/**
	 * Runs the action in the calling thread when that is off the JavaFX thread, else on a pool
	 * thread.
	 */
	public static void run(String name, Action action) {
		if (Platform.isFxApplicationThread()) {
			ThreadPool.execute(action::run);
		} else {
			action.run();
		}
	}

	public static void report(Throwable t) {
		Errors.log("Background task failed.", t);
	}
}
