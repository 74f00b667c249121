package app.asset;

/**
 * An actor that a namespace is visible to: its type (for example "role") and name.
 */
public class VisibleEntry {

	private final String type;
	private final String name;

	public VisibleEntry(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}
