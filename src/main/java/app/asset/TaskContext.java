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

	/**
	 * The folder a download writes to: the context's result.
	 */
	public java.io.File getOutputDir() {
		return (java.io.File) result;
	}
}
