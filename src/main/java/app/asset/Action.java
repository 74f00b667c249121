package app.asset;

/**
 * A piece of work run once.
 */
public interface Action extends Runnable {

	void run();
}
