package app.asset;

/**
 * A path split into its parent and its last part; parent is null for a path of one part.
 */
public class PathParts {

	public final String parent;
	public final String name;

	public PathParts(String parent, String name) {
		this.parent = parent;
		this.name = name;
	}
}
