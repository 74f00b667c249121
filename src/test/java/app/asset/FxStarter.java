/*
 * Starts the JavaFX toolkit at most once, under the class lock, and runs work on its thread while
 * the caller blocks for the result.
 */
package app.asset;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.stage.Window;

/**
 * Starts JavaFX once per test run and runs code on its thread.
 */
class FxStarter {

	private static boolean started;

	static synchronized void start() {
		if (!started) {
			// With implicit exit off, the toolkit keeps running after the last window closes, so
			// later tests can open new windows.
			Platform.setImplicitExit(false);
			Platform.startup(() -> {
			});
			started = true;
		}
	}

	static <T> T onFx(Supplier<T> work) throws Exception {
		start();
		CompletableFuture<T> result = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				result.complete(work.get());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		// Waits up to ten seconds; a failure in work arrives wrapped in ExecutionException.
		// Calling this on the JavaFX thread would wait on its own queued task.
		return result.get(10, TimeUnit.SECONDS);
	}

	/** Hides every window that shows. */
	static void hideWindows() throws Exception {
		onFx(() -> {
			for (Window w : List.copyOf(Window.getWindows())) {
				w.hide();
			}
			return null;
		});
	}
}
