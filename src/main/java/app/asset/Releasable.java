package app.asset;

/**
 * A resource a task lets go of when it closes.
 */
public interface Releasable {

	void release();
}
