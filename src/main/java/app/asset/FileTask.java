/*
 * A Runnable that holds everything one file's processing needs and, when run, passes it all to
 * FileSystemCompiler.runSingleFile, so the work happens on whichever thread runs the task.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;

import java.io.File;

/**
 * Consumes one file on a worker thread.
 */
public class FileTask implements Runnable {

	private final FileSystemCompiler compiler;
	private final Construct construct;
	private final String path;
	private final FileMetadata metadata;
	private final File file;
	private final ContentHandler handler;
	private final ProgressTracker tracker;
	private final boolean updateIndex;
	private final boolean raiseOnError;

	public FileTask(FileSystemCompiler compiler, Construct construct, String path, FileMetadata metadata, File file,
			ContentHandler handler, ProgressTracker tracker, boolean updateIndex, boolean raiseOnError) {
		this.compiler = compiler;
		this.construct = construct;
		this.path = path;
		this.metadata = metadata;
		this.file = file;
		this.handler = handler;
		this.tracker = tracker;
		this.updateIndex = updateIndex;
		this.raiseOnError = raiseOnError;
	}

	@Override
	public void run() {
		// The arguments, both flags included, pass on exactly as given; this class keeps no
		// result, and any unchecked exception from the call propagates out of run.
		FileSystemCompiler.runSingleFile(compiler, construct, path, metadata, file, handler, tracker, updateIndex,
				raiseOnError);
	}
}
