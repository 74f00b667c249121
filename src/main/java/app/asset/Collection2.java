package app.asset;

/**
 * A collection held as a namespace on the server, named by its path.
 */
public class Collection2 {

	private final String path;
	private final String name;
	private String description;

	public Collection2(String path, String name) {
		this.path = path;
		this.name = name;
	}

	public String getNamespace() {
		return path;
	}

	/**
	 * A collection does not hold its children: the tree lists them from the server.
	 */
	public java.util.Collection getChildren() {
		return null;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The arguments that create or update the collection's namespace.
	 */
	public void addArgs(ServiceArgsBuilder args) {
		args.add("namespace", path);
		args.add("description", description);
	}
}
