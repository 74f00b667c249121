package app.asset;

/**
 * How an asset is looked up for a fetch: by its id, or by its namespace and name.
 */
public class FetchOptions {

	private final boolean lookupByName;
	private final boolean ignoreCase;

	public FetchOptions(boolean lookupByName, boolean ignoreCase) {
		this.lookupByName = lookupByName;
		this.ignoreCase = ignoreCase;
	}

	public boolean lookupByName() {
		return lookupByName;
	}

	public boolean ignoreCase() {
		return ignoreCase;
	}
}
