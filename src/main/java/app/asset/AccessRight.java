package app.asset;

/**
 * A right on an asset whose holding is checked.
 */
public class AccessRight {

	public static final AccessRight ANY = new AccessRight("ANY");

	private final String name;

	public AccessRight(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
