package app.asset;

import arc.file.matching.FileSystemCompiler;

/**
 * Told when a compiler's worker task fails: the compiler is cancelled, so no more entries start.
 */
public class WorkerListener {

	private final FileSystemCompiler compiler;

	public WorkerListener(FileSystemCompiler compiler) {
		this.compiler = compiler;
	}

	public void taskFailed(Throwable error) {
		compiler.cancel();
	}
}
