package app.asset;

/**
 * Names one namespace on the server by its path.
 */
public class NamespaceRef2 {

	private final String path;

	public NamespaceRef2(Collection2 collection) {
		this.path = collection.getNamespace();
	}

	public String getPath() {
		return path;
	}
}
