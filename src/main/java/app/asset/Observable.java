package app.asset;

/**
 * A state that listeners follow: whether it is valid, and why not.
 */
public interface Observable {

	boolean isValid();

	void addListener(Action2 action);

	void removeListener(Action2 action);

	Validation getValidation();
}
