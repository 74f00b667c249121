package app.asset;

/**
 * A server object that a namespace names only by its name: its data store, its store policy, or
 * its asset model.
 */
public class NamedRef {

	private final String name;

	public NamedRef(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
