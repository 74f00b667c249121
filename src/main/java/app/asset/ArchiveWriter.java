package app.asset;

import arc.file.matching.ArchiveFormat;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes entries into a tar or tar.gz archive; finish ends it and closes the stream written to.
 */
public class ArchiveWriter {

	private final TarArchiveOutputStream tar;

	public ArchiveWriter(OutputStream output, ArchiveFormat format) throws IOException {
		this.tar = new TarArchiveOutputStream(format == ArchiveFormat.TAR_GZ ? new GzipCompressorOutputStream(output) : output);
		this.tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
		this.tar.setBigNumberMode(TarArchiveOutputStream.BIGNUMBER_POSIX);
	}

	/**
	 * Adds a directory entry; the path ends with "/".
	 */
	public void addDirectory(String path) throws IOException {
		tar.putArchiveEntry(new TarArchiveEntry(path));
		tar.closeArchiveEntry();
	}

	/**
	 * Adds the stream's remaining bytes as a file at the path, below prefix when one is given.
	 */
	public void addFile(String prefix, String path, Stream content) throws IOException {
		TarArchiveEntry entry = new TarArchiveEntry(prefix == null ? path : prefix + "/" + path);
		entry.setSize(content.remaining());
		tar.putArchiveEntry(entry);
		content.transferTo(tar);
		tar.closeArchiveEntry();
	}

	public void finish() throws IOException {
		tar.close();
	}
}
