package app.asset;

/**
 * An object known by its name, of a kind (for example "role").
 */
public class NamedObject {

	private final String name;
	private final String kind;

	public NamedObject(String name, String kind) {
		this.name = name;
		this.kind = kind;
	}

	public String getName() {
		return name;
	}
}
