package app.asset;

/**
 * A namespace named by its path; the path is its event id.
 */
public class NamespacePath {

	private final String path;

	public NamespacePath(String path) {
		this.path = path;
	}

	public String getId() {
		return path;
	}

	@Override
	public String toString() {
		return path;
	}
}
