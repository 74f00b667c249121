package app.asset;

import java.util.zip.ZipInputStream;

/**
 * A ZIP archive read from a stream, entry by entry.
 */
public class ArchiveInput extends Resource {

	final ZipInputStream zip;

	public ArchiveInput(Stream stream) {
		this.zip = new ZipInputStream(stream);
	}

	@Override
	public Content getContent(boolean synchronous) {
		return null;
	}
}
