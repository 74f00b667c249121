package app.asset;

/**
 * Told when a call gets its handle and when it ends.
 */
public interface JobObserver {

	void onHandle(JobHandle handle);

	void onFinish(JobHandle handle);
}
