package app.asset;

import arc.mf.client.util.Fuzzy;

public interface SearchableNode extends DataNode {

	public Scalable getScalable();

	public Fuzzy getFuzzy();

	public Options getOptions();

	/**
	 * Runs a query with start and count, reporting through the callback.
	 */
	public void query(long start, long count, ProgressCallback cb);
}
