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

	/**
	 * Runs the action at once when called on the JavaFX thread, since an event's handler must act
	 * within the event (a drag starts only inside DRAG_DETECTED, a drop completes inside
	 * DRAG_DROPPED); else on a pool thread. What fails is reported.
	 */
	public static void start(String name, Action action) {
		Runnable r = () -> {
			try {
				action.run();
			} catch (Throwable t) {
				report(t);
			}
		};
		if (Platform.isFxApplicationThread()) {
			r.run();
		} else {
			ThreadPool.execute(r);
		}
	}
}
