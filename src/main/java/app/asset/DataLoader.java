package app.asset;

/**
 * Loads pages of items for a control, filtered.
 */
public interface DataLoader {

	boolean isAsync();

	void loadData(DataFilter filter, long from, long total, DataLoadListener callback);
}
