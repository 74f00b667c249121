/*
 * Writes a list of files into an output as a single tar or tar.gz archive and keeps a CRC32 of the
 * bytes written. getNames and getFiles describe the batch before it is sent. getChecksum reflects
 * the most recent write, so it means something only after write has returned. When the archive is
 * finished, the compiler counts one completed entry and reports the path as done.
 */
package app.asset;

import arc.archive.ArchiveXmlOutput;
import arc.file.matching.ArchiveFormat;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient.ExNotConnected;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

/**
 * A list of files bundled into one archive, of the type given, as an entry's content. Once it is
 * written, the entry counts as done.
 */
public class ArchiveContentProducer implements FileBatch {

	private final FileSystemCompiler compiler;
	private final File rootDir;
	private final List files;
	private final Construct construct;
	private final String path;
	private final ProgressTracker tracker;
	private final String type;
	/**
	 * This checksum is shared between write and getChecksum, and write resets it each time.
	 */
	private final CRC32 checksum = new CRC32();

	public ArchiveContentProducer(FileSystemCompiler compiler, File rootDir, List files, Construct construct,
			int compressionLevel, String path, ProgressTracker tracker, String type) {
		this.compiler = compiler;
		this.rootDir = rootDir;
		this.files = files;
		this.construct = construct;
		this.path = path;
		this.tracker = tracker;
		this.type = type;
	}

	@Override
	public List getNames() {
		List names = new ArrayList();
		for (Object f : files) {
			names.add(((File) f).getName());
		}
		return names;
	}

	@Override
	public List getFiles() {
		return files;
	}

	@Override
	public long getChecksum() {
		return checksum.getValue();
	}

	@Override
	public void write(OutputStream output, ArchiveOutput archive)
			throws ArchiveXmlOutput.ExInvalidType, FileSystemCompiler.ExTerminated, ExNotConnected, IOException {
		// TAR is used when no format's MIME type equals type; when several match, the last one in
		// values() wins.
		ArchiveFormat format = ArchiveFormat.TAR;
		for (ArchiveFormat f : ArchiveFormat.values()) {
			if (f.mimeType().equals(type)) {
				format = f;
			}
		}
		// The reset keeps a repeated write from mixing the bytes of an earlier one into the new
		// checksum.
		checksum.reset();
		// CheckedOutputStream updates the CRC as bytes pass to the output, so for tar.gz it covers
		// the compressed bytes.
		ArchiveWriter archiver = new ArchiveWriter(new CheckedOutputStream(output, checksum), format);
		for (Object f : files) {
			FileSystemCompiler.archiveFile(compiler, construct, tracker, archiver, null, (File) f, null);
		}
		// finish closes the tar stream and, with it, the output; nothing more can be written after
		// this.
		archiver.finish();
		FileSystemCompiler.countCompleted(compiler);
		FileSystemCompiler.fireFileDone(compiler, construct, path, -1);
	}
}
