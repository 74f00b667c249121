package app.asset;

/**
 * Runs jobs off the JavaFX thread.
 */
public class JobRunner {

	public static void submit(Runnable job) {
		ThreadPool.execute(job);
	}
}
