package app.asset;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The input content of a service call, written out when the call is sent.
 */
public interface Attachments {

	void writeTo(OutputStream output) throws IOException;
}
