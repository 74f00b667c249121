package app.asset;

/**
 * Where exported content goes; close stops the calls still running.
 */
public interface Sink {

	void close();
}
