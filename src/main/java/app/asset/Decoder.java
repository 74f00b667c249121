package app.asset;

import java.util.Base64;

/**
 * Base64 decoding of values.
 */
class Decoder
	{
		/**
		 * Base64 bytes in, the decoded bytes out; throws IllegalArgumentException for bytes that
		 * are not Base64.
		 */
		static byte[] decode( byte[] data )
			{ return (Base64.getDecoder().decode(data)); }

	}
