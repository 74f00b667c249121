package app.asset;

import java.io.IOException;

/**
 * Reads a stream and tells a listener of the bytes read. With closeSource, closing it closes the
 * stream read.
 */
public class ProgressStream extends Stream {

	private final StreamListener listener;
	private final Stream source;
	private final boolean closeSource;

	public ProgressStream(StreamListener listener, Stream source, boolean closeSource) {
		this.listener = listener;
		this.source = source;
		this.closeSource = closeSource;
	}

	@Override
	public int read() throws IOException {
		int b = source.read();
		if (b >= 0) {
			listener.transferred(1);
		}
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		int n = source.read(b, off, len);
		if (n > 0) {
			listener.transferred(n);
		}
		return n;
	}

	@Override
	public long remaining() {
		return source.remaining();
	}

	@Override
	public void close() throws IOException {
		if (closeSource) {
			source.close();
		}
	}
}
