/*
 * Packs everything runArchiveList needs into one Runnable so the archiving can run on a worker
 * thread. run passes each field through unchanged, and the compiler does the work.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;

import java.util.List;

/**
 * Bundles a list of files into one archive entry on a worker thread.
 */
public class ArchiveTask implements Runnable {

	private final FileSystemCompiler compiler;
	private final Construct construct;
	private final String path;
	private final FileMetadata metadata;
	private final List files;
	private final int compressionLevel;
	private final ContentHandler handler;
	private final ProgressTracker tracker;
	private final boolean updateIndex;
	/**
	 * Passed straight to runArchiveList, which decides what an error does.
	 */
	private final boolean raiseOnError;

	public ArchiveTask(FileSystemCompiler compiler, Construct construct, String path, FileMetadata metadata,
			List files, int compressionLevel, ContentHandler handler, ProgressTracker tracker, boolean updateIndex,
			boolean raiseOnError) {
		this.compiler = compiler;
		this.construct = construct;
		this.path = path;
		this.metadata = metadata;
		this.files = files;
		this.compressionLevel = compressionLevel;
		this.handler = handler;
		this.tracker = tracker;
		this.updateIndex = updateIndex;
		this.raiseOnError = raiseOnError;
	}

	@Override
	public void run() {
		try {
			FileSystemCompiler.runArchiveList(compiler, construct, path, metadata, files, compressionLevel, handler,
					tracker, updateIndex, raiseOnError);
		} catch (Exception e) {
			// Runnable.run cannot declare checked exceptions, so any exception goes to
			// ServerConnection.sneakyThrow and whatever it returns is thrown, which ends the
			// worker's run.
			throw ServerConnection.sneakyThrow(e);
		}
	}
}
