package app.asset;

/**
 * Hears of changes to a search text field.
 */
public interface SearchFieldListener {

	void onFieldChanged(TextSearchField field);

	void onChanged();
}
