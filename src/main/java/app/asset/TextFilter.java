package app.asset;

/**
 * Loads the items that match a text.
 */
public class TextFilter implements DataFilter {

	private final String text;

	public TextFilter(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
