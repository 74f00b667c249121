/*
 * Describes one upload entry by its name, checksum, size and label. The subclass's write is
 * adapted to writeTo, which throws only IOException.
 */
package app.asset;

import arc.archive.ArchiveRegistry;
import arc.archive.ArchiveXmlOutput;
import arc.file.matching.FileSystemCompiler;
import arc.mf.client.ServerClient.ExNotConnected;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The input content of one upload: an entry's name, checksum, size and label, and its bytes as
 * write produces them.
 */
abstract class EntryWriterBase implements Attachments {

	final String name;
	final String csum;
	final long size;
	final String label;

	EntryWriterBase(String name, String infneef, String csum, long size, String label) {
		this.name = name;
		this.csum = csum;
		this.size = size;
		this.label = label;
	}

	protected abstract void write(OutputStream output, ArchiveOutput archive)
			throws ArchiveRegistry.ExNotAnArchive, ArchiveXmlOutput.ExInvalidType, FileSystemCompiler.ExTerminated,
			ExNotConnected, IOException, InterruptedException;

	@Override
	public void writeTo(OutputStream output) throws IOException {
		try {
			// The archive output passed here is always null.
			write(output, null);
		} catch (IOException e) {
			// IOExceptions are rethrown unchanged, so they are not wrapped twice. Every other
			// failure, such as an interruption or a lost connection, is wrapped in a new
			// IOException.
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}
}
