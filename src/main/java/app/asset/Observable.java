package app.asset;

/**
 * Something whose readiness and status a dialog watches; its listeners hear of changes.
 */
public interface Observable {

	boolean isReady();

	void addListener(Action2 listener);

	void removeListener(Action2 listener);

	StatusResult getStatus();
}
