package app.asset;

import java.io.InputStream;

/**
 * Content read as a stream whose unread length is known.
 */
public abstract class Stream extends InputStream {

	/**
	 * The number of bytes not yet read.
	 */
	public abstract long remaining();
}
