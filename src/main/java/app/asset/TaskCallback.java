package app.asset;

/**
 * Receives what a task or a future completes with, once, on the JavaFX thread.
 */
public abstract class TaskCallback<T> {

	public abstract void onResult(T result);
}
