package app.asset;

/**
 * The keys of a document's styles.
 */
public class StyleKeys {

	public static final String LABEL = "document.table.label";
}
