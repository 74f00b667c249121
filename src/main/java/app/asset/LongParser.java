/*
 * Parses trimmed text as a long; bad text throws NumberFormatException.
 */
package app.asset;

class LongParser {

	static long parse(String text) {
		return Long.parseLong(text.trim());
	}
}
