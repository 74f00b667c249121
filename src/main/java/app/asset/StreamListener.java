package app.asset;

/**
 * Told of the bytes that pass through a progress stream.
 */
public interface StreamListener {

	void transferred(long bytes);
}
