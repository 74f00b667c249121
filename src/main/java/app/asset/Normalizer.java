package app.asset;

/**
 * Unicode normalization of text.
 */
class Normalizer
	{
		/**
		 * The text in composed form (NFC), so that equal-looking texts have equal characters.
		 */
		static String normalize( String text )
			{ return (java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFC)); }

	}
