package app.asset;

/**
 * Gives the builder of items for a search field, or null where its definition is unknown.
 */
public class ResultItemFactory {

	public static ResultItemBuilder getBuilder(DefinitionType type, String field) {
		return type == null ? null : new ResultItemBuilder(field);
	}
}
