package app.asset;

/**
 * The assets an export takes, by a where clause, and the namespace or collection path that their
 * files are placed under.
 */
public class ObjectRef {

	private final String where;
	private String alias;

	public ObjectRef(String where) {
		this.where = where;
	}

	public String getWhere() {
		return where;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
}
