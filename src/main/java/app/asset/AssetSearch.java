package app.asset;

/**
 * A query over the assets: its text, and how many assets it selects.
 */
public class AssetSearch {

	private String query;

	public AssetSearch() {
	}

	public AssetSearch(String query) {
		this.query = query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	/**
	 * The query's text, in brackets when asked, to join it with others.
	 */
	public String query(boolean bracketed) {
		return bracketed ? "(" + query + ")" : query;
	}

	/**
	 * Counts the assets that the query selects (asset.query, action=count); the callback hears the
	 * count, or nothing where the call failed.
	 */
	public void ask(LongCallback callback) {
		ThreadPool.execute(() -> {
			ServerRequest r = ServerRegistry.createRequest();
			r.add("where", query(true));
			r.add("action", "count");
			long count;
			try {
				count = ServerRegistry.connection().execute("asset.query", r.build()).longValue("value");
			} catch (Throwable t) {
				System.err.println("Query " + query + " could not be counted: " + t);
				return;
			}
			callback.onResult(count);
		});
	}
}
