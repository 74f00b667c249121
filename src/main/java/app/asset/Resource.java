/*
 * Base for sources that hand out Content. The no-argument getContent passes false as the
 * synchronous flag, and close does nothing unless a subclass overrides it.
 */
package app.asset;

public abstract class Resource
	{
		public Content getContent()
			{ return (getContent(false)); }

		public abstract Content getContent( boolean synchronous) ;

		public void close()
			{
			}

		/**
		 * Skips whatever the stream reports as remaining, and does nothing when that count is zero
		 * or negative.
		 */
		public static void skipRemaining( Stream stream)
			throws java.io.IOException
			{
				long remaining = stream.remaining();
				if (remaining > 0)
					{ stream.skip(remaining); }
			}

	}
