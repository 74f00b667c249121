/*
 * Holds the settings an export uses when it writes files, and can start as a copy of another
 * instance's settings.
 */
package app.asset;

/**
 * How an export writes its files: folders, overwriting, what a file of the same name does
 * (0 skip, 1 rename, 2 overwrite), its concurrency and its filter.
 */
public class RequestOptions {

	private boolean createFolders;
	private boolean overwriteAllowed;
	private Concurrency concurrency;
	private int collisionMode;
	private ContentFilter filter;

	/**
	 * A null defaults leaves the fields at false, 0 and null, so the collision mode starts at 0
	 * (skip). The concurrency and filter objects are shared with the defaults, not duplicated.
	 */
	public RequestOptions(RequestOptions defaults) {
		if (defaults != null) {
			this.createFolders = defaults.createFolders;
			this.overwriteAllowed = defaults.overwriteAllowed;
			this.concurrency = defaults.concurrency;
			this.collisionMode = defaults.collisionMode;
			this.filter = defaults.filter;
		}
	}

	public void setCreateFolders(boolean createFolders) {
		this.createFolders = createFolders;
	}

	public boolean isCreateFolders() {
		return createFolders;
	}

	public void setOverwriteAllowed(boolean overwriteAllowed) {
		this.overwriteAllowed = overwriteAllowed;
	}

	public void setConcurrency(Concurrency concurrency) {
		this.concurrency = concurrency;
	}

	public Concurrency getConcurrency() {
		return concurrency;
	}

	/**
	 * The value is stored as given, with no check that it is one of 0, 1 or 2.
	 */
	public void setCollisionMode(int collisionMode) {
		this.collisionMode = collisionMode;
	}

	public int getCollisionMode() {
		return collisionMode;
	}

	public void setFilter(ContentFilter filter) {
		this.filter = filter;
	}

	public ContentFilter getFilter() {
		return filter;
	}
}
