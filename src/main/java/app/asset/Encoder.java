package app.asset;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 encoding of values.
 */
class Encoder
	{
		/**
		 * Bytes in, the Base64 bytes out.
		 */
		static byte[] encode( byte[] data )
			{ return (Base64.getEncoder().encode(data)); }

		/**
		 * The Base64 text of the text's UTF-8 bytes.
		 */
		static String encode( String text )
			{ return (Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8))); }

	}
