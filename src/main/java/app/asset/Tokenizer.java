package app.asset;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a text into fields at any of the delimiter characters.
 */
public class Tokenizer {

	private final String text;
	private final String delimiters;

	public Tokenizer(String text, String delimiters) {
		this.text = text;
		this.delimiters = delimiters;
	}

	/**
	 * The fields between the delimiters, in order, empty ones included.
	 */
	public List<String> tokens() {
		List<String> tokens = new ArrayList<>();
		int start = 0;
		for (int i = 0; i <= text.length(); i++) {
			if (i == text.length() || delimiters.indexOf(text.charAt(i)) >= 0) {
				tokens.add(text.substring(start, i));
				start = i + 1;
			}
		}
		return tokens;
	}
}
