package app.asset;

import arc.file.matching.FileSystemCompiler;

/**
 * Reports the bytes sent of a file to the compiler's listeners and the tracker.
 */
public class OutputProgressListener extends InputProgressListener {

	public OutputProgressListener(FileSystemCompiler compiler, ProgressTracker tracker) {
		super(compiler, tracker);
	}
}
