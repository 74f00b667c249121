package app.asset;

/**
 * The options of one asset written by an import.
 */
public class AssetOptions {

	private String parent;

	/**
	 * The namespace under which the asset's namespace is made.
	 */
	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getParentNamespace() {
		return parent;
	}
}
