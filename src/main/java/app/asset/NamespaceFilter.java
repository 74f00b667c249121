package app.asset;

/**
 * The assets of a namespace, as a where clause.
 */
public class NamespaceFilter implements AssetQuery {

	private final String where;

	public NamespaceFilter(String where) {
		this.where = where;
	}

	@Override
	public String getObjectType() {
		return "namespace";
	}

	@Override
	public String getPath() {
		return where;
	}
}
