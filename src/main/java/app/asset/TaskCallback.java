package app.asset;

/**
 * Receives what a task or a future completes with, once, on the JavaFX thread.
 */
public abstract class TaskCallback<T> implements ValueCallback<T> {

	public abstract void onResult(T result);

	@Override
	public void onValue(T value) {
		onResult(value);
	}
}
