package app.asset;

/**
 * What a suggestion search looks for: the typed text, whether case counts, and the bounds.
 */
public class SearchRequest {

	public final String text;
	public final boolean ignoreCase;
	public final long lowerBound;
	public final long upperBound;

	public SearchRequest(String text, boolean ignoreCase, long lowerBound, long upperBound) {
		this.text = text;
		this.ignoreCase = ignoreCase;
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
	}
}
