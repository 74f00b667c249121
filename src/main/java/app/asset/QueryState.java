package app.asset;

/**
 * The query that a search panel last published.
 */
public class QueryState {

	private String query;

	public void setQuery(String query) {
		this.query = query;
	}
}
