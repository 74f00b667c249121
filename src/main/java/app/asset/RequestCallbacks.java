/*
 * Keeps the observers of one call and tells each of them, in the order they were added, when the
 * call's job starts and when it finishes.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * The observers of one call.
 */
public class RequestCallbacks {

	private final List<JobObserver> observers = new ArrayList<>();

	public void addObserver(JobObserver observer) {
		observers.add(observer);
	}

	void started(JobHandle handle) {
		for (JobObserver o : observers) {
			o.onHandle(handle);
		}
	}

	void finished(JobHandle handle) {
		for (JobObserver o : observers) {
			o.onFinish(handle);
		}
	}
}
