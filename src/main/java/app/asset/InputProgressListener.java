package app.asset;

import arc.file.matching.FileSystemCompiler;

/**
 * Reports the bytes read into an archive to the compiler's listeners and the tracker.
 */
public class InputProgressListener implements StreamListener {

	private final FileSystemCompiler compiler;
	private final ProgressTracker tracker;

	public InputProgressListener(FileSystemCompiler compiler, ProgressTracker tracker) {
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
