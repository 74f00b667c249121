package app.asset;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Receives the output content of a call, to be read once the call has run.
 */
public class ContentStream {

	private byte[] content = new byte[0];

	void setContent(byte[] content) {
		this.content = content;
	}

	public InputStream getStream() {
		return new ByteArrayInputStream(content);
	}
}
