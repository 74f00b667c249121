package app.asset;

/**
 * One step of work that runs on the result of the step before it (getContext) and completes its
 * future once, with its result; a step that fails completes it with null.
 */
public abstract class AbstractTask {

	private TaskContext context;

	final SearchResultFuture future = new SearchResultFuture();

	protected abstract void doRun();

	public TaskContext getContext() {
		return context;
	}

	public void complete(Object result) {
		future.complete(result);
	}

	void start(Object input) {
		context = new TaskContext(input);
		try {
			doRun();
		} catch (Throwable t) {
			Errors.report(t);
			complete(null);
		}
	}
}
