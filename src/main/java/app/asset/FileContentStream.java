package app.asset;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * Receives the output content of a call into a file.
 */
public class FileContentStream extends ContentStream {

	private final File file;

	public FileContentStream(File file) {
		this.file = file;
	}

	@Override
	void setContent(byte[] content) {
		super.setContent(content);
		try {
			Files.write(file.toPath(), content);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
