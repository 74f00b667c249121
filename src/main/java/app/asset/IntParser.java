package app.asset;

/**
 * Reads an integer from text.
 */
class IntParser {

	static int parse(String text) {
		return Integer.parseInt(text);
	}
}
