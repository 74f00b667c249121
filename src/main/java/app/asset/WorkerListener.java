package app.asset;

import arc.file.matching.FileSystemCompiler;

/**
 * The compiler whose tasks a worker pool runs.
 */
public class WorkerListener {

	final FileSystemCompiler compiler;

	public WorkerListener(FileSystemCompiler compiler) {
		this.compiler = compiler;
	}
}
