package app.asset;

import arc.file.matching.FileSystemCompiler;

/**
 * Reports the bytes sent of a file to the compiler's listeners and the tracker.
 */
public class OutputProgressListener implements StreamListener {

	private final FileSystemCompiler compiler;
	private final ProgressTracker tracker;

	public OutputProgressListener(FileSystemCompiler compiler, ProgressTracker tracker) {
		this.compiler = compiler;
		this.tracker = tracker;
	}

	@Override
	public void transferred(long bytes) {
		FileSystemCompiler.fireProgress(compiler, bytes);
		if (tracker != null) {
			tracker.update(0, 0, bytes);
		}
	}
}
