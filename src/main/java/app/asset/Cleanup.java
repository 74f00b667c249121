package app.asset;

/**
 * Work left to do when a task ends.
 */
public interface Cleanup {

	void perform();
}
