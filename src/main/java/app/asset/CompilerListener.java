/*
 * Callbacks for each file and folder a compiler handles, each naming the construct that matched
 * it, with progress lengths and errors.
 */
package app.asset;

/**
 * Told of what a compiler does with each entry.
 */
public interface CompilerListener {

	void fileStarted(Construct construct, String path, long size);

	void fileSkipped(Construct construct, String path, long size);

	void fileFailed(Construct construct, String path, long size);

	void fileCompleted(Construct construct, String path, long size);

	void fileDone(Construct construct, String path, long size);

	void progress(long length);

	void directoryStarted(Construct construct, String path);

	void directoryEnded(Construct construct, String path);

	/**
	 * Carries the construct involved, a text message and the thrown failure.
	 */
	void error(Construct construct, String message, Throwable error);
}
