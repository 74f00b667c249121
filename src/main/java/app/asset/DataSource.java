package app.asset;

/**
 * Where a choice's entries come from: loads the entries that match a text.
 */
public interface DataSource {

	void load(String text, long from, long total, PageCallback callback);
}
