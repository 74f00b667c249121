package app.asset;

/**
 * Finds suggestions for a SuggestionTextField.
 */
public interface SuggestionProvider {

	/**
	 * Looks up to size suggestions from offset on, and hands them to the callback.
	 */
	void search(SearchRequest request, long offset, int size, ListCallback callback);

	/**
	 * Drops the search in flight, if any.
	 */
	void cancel();
}
