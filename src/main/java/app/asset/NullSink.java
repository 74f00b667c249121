package app.asset;

import java.io.OutputStream;

/**
 * Takes bytes and keeps none.
 */
public class NullSink extends OutputStream {

	@Override
	public void write(int b) {
	}

	@Override
	public void write(byte[] b, int off, int len) {
	}
}
