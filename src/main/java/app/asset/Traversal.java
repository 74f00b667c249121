package app.asset;

import java.io.File;

/**
 * The entries that a compiler walks, one at a time.
 */
public abstract class Traversal {

	public abstract boolean hasNext();

	/**
	 * The next entry, or null when there is none.
	 */
	public abstract File next();

	/**
	 * Passes over the next entry.
	 */
	public void skip() {
		next();
	}
}
