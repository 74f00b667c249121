package app.asset;

/**
 * Builds the items of one search field.
 */
public class ResultItemBuilder {

	private final String field;

	ResultItemBuilder(String field) {
		this.field = field;
	}

	public ResultItem build(DefinitionType type, String operator) {
		return new ResultItem(field, operator);
	}
}
