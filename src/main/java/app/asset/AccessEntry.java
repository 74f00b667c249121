package app.asset;

/**
 * One access granted by an access control, for example "read" or "modify".
 */
public class AccessEntry {

	private final String name;

	public AccessEntry(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
