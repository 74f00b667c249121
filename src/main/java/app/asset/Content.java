/*
 * Describes a named piece of content that exposes a Stream and reports whether it is empty.
 */
package app.asset;

public interface Content
	{
		String getName();

		Stream getStream();

		boolean isEmpty();

	}
