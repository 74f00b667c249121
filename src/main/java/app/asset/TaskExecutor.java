package app.asset;

/**
 * Runs tasks that start from nothing on the pool's threads.
 */
public class TaskExecutor {

	private static final TaskExecutor INSTANCE = new TaskExecutor();

	public static TaskExecutor instance() {
		return INSTANCE;
	}

	public SearchResultFuture submit(AbstractTask task) {
		ThreadPool.execute(() -> task.start(null));
		return task.future;
	}
}
