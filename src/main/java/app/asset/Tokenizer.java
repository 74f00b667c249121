package app.asset;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Splits a text at any of the delimiter characters.
 */
public class Tokenizer {

	private final String text;
	private final String delimiters;

	public Tokenizer(String text, String delimiters) {
		this.text = text;
		this.delimiters = delimiters;
	}

	/**
	 * The fields between the delimiters, in order; empty fields are skipped.
	 */
	public List<String> tokens() {
		List<String> tokens = new ArrayList<>();
		StringTokenizer t = new StringTokenizer(text, delimiters);
		while (t.hasMoreTokens()) {
			tokens.add(t.nextToken());
		}
		return tokens;
	}
}
