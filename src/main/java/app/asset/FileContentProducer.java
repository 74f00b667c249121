/*
 * Writes one file's bytes into an output as a single entry and reports that entry's name and file
 * as one-element lists. write resets the checksum, copies the file through a CheckedOutputStream
 * laid over the compiler's wrapped output, flushes, then tells the compiler the file is complete
 * and done. getChecksum reads the CRC-32 of the most recent write.
 */
package app.asset;

import arc.file.matching.FileSystemCompiler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

/**
 * One file's bytes as an entry's content. Once they are written, the file counts as done.
 */
public class FileContentProducer implements FileBatch {

	private final FileSystemCompiler compiler;
	private final File rootDir;
	private final File file;
	private final Construct construct;
	private final String filePath;
	private final long fileSize;
	private final ProgressTracker tracker;
	private final String path;
	/**
	 * Holds the CRC-32 of the bytes copied by write; before any write it is the value for no
	 * bytes, 0.
	 */
	private final CRC32 checksum = new CRC32();

	public FileContentProducer(FileSystemCompiler compiler, File rootDir, File file, Construct construct,
			String filePath, long fileSize, boolean updateIndex, ProgressTracker tracker, boolean raiseOnError,
			String path) {
		this.compiler = compiler;
		this.rootDir = rootDir;
		this.file = file;
		this.construct = construct;
		this.filePath = filePath;
		this.fileSize = fileSize;
		this.tracker = tracker;
		this.path = path;
	}

	@Override
	public List getNames() {
		// The single name is the entry path passed in, paired with the one file that getFiles
		// gives.
		return ListUtils.toList(new String[] { path });
	}

	@Override
	public List getFiles() {
		return ListUtils.toList(new File[] { file });
	}

	@Override
	public long getChecksum() {
		return checksum.getValue();
	}

	@Override
	public void write(OutputStream output, ArchiveOutput archive) throws IOException {
		// Without the reset, a second write would fold its bytes into the previous checksum.
		checksum.reset();
		// The checksum wraps the compiler's stream, so it sees each file byte as it is copied on
		// its way into that stream.
		OutputStream out = new CheckedOutputStream(FileSystemCompiler.wrapOutput(compiler, output, tracker), checksum);
		Files.copy(file.toPath(), out);
		out.flush();
		// Completion is counted and reported only after the copy and flush return; if either
		// throws, the file is never marked done.
		FileSystemCompiler.countCompleted(compiler);
		FileSystemCompiler.fireFileDone(compiler, construct, filePath, fileSize);
	}
}
