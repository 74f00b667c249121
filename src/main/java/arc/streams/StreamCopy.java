/*
 * Copies an input stream to its end, into a stream or a file, and returns the number of bytes
 * copied.
 */
package arc.streams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a stream to its end.
 */
public class StreamCopy {

	public static long copy(InputStream in, OutputStream out) throws IOException {
		return in.transferTo(out);
	}

	public static long copy(InputStream in, File file) throws IOException {
		// An existing file is truncated, and this stream is closed even when the copy fails.
		try (OutputStream out = new FileOutputStream(file)) {
			return copy(in, out);
		}
	}
}
