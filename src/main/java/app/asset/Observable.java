package app.asset;

/**
 * A source of status that tells its listeners when the status may have changed.
 */
public interface Observable {

	boolean isReady();

	void addListener(Action2 listener);

	void removeListener(Action2 listener);

	StatusResult getStatus();
}
