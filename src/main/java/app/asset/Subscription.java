package app.asset;

/**
 * A watch that is running: close stops it.
 */
public interface Subscription {

	void close();
}
