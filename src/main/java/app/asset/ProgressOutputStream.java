package app.asset;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes to a stream and tells a listener of the bytes written. length is the number expected,
 * -1 when unknown; with closeTarget, closing it closes the stream written.
 */
public class ProgressOutputStream extends OutputStream {

	private final StreamListener listener;
	private final OutputStream target;
	private final boolean closeTarget;

	public ProgressOutputStream(StreamListener listener, OutputStream target, long length, boolean closeTarget) {
		this.listener = listener;
		this.target = target;
		this.closeTarget = closeTarget;
	}

	@Override
	public void write(int b) throws IOException {
		target.write(b);
		listener.transferred(1);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		target.write(b, off, len);
		listener.transferred(len);
	}

	@Override
	public void flush() throws IOException {
		target.flush();
	}

	@Override
	public void close() throws IOException {
		if (closeTarget) {
			target.close();
		}
	}
}
