package app.asset;

/**
 * Binds a search field to the query state of its panel.
 */
public class QueryStateBinding {

	private final QueryState state;

	public QueryStateBinding(QueryState state) {
		this.state = state;
	}
}
