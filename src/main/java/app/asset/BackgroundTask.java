package app.asset;

/**
 * Runs work off the JavaFX thread and reports what fails.
 */
public class BackgroundTask {

	public static void submit(String name, Runnable r) {
		ThreadPool.execute(r);
	}

	public static void report(Throwable t) {
		Errors.log("Background task failed.", t);
	}
}
