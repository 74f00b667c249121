package app.asset;

/**
 * A search's results as one item: dropped on a collection, the assets that its query selects
 * move there.
 */
public class ResultAsset {

	private final long id;
	private final String name;

	/**
	 * The name is the search's query.
	 */
	public ResultAsset(long id, String name) {
		this.id = id;
		this.name = name;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
