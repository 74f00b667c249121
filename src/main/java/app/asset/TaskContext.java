package app.asset;

/**
 * What a task runs on: the result of the step before it.
 */
public class TaskContext {

	private final Object result;

	TaskContext(Object result) {
		this.result = result;
	}

	public Object getResult() {
		return result;
	}
}
