package app.asset;

/**
 * Work that moves bytes and counts them, and its retries.
 */
public interface Transferable {

	void addTransferred(long bytes);

	void incrementRetries();
}
