/*
 * Reads a file through a FileInputStream while counting down its bytes left, starting from the
 * file's length at opening.
 */
package app.asset;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * A file's content as a stream.
 */
public class FileStream extends Stream {

	private final FileInputStream in;
	/**
	 * Drops by each byte returned; end of stream (-1) or a zero-length read leaves it unchanged.
	 */
	private long remaining;

	public FileStream(File file) throws IOException {
		this.in = new FileInputStream(file);
		this.remaining = file.length();
	}

	@Override
	public int read() throws IOException {
		int b = in.read();
		if (b >= 0) {
			remaining--;
		}
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		int n = in.read(b, off, len);
		if (n > 0) {
			remaining -= n;
		}
		return n;
	}

	@Override
	public long remaining() {
		return remaining;
	}

	@Override
	public void close() throws IOException {
		in.close();
	}
}
