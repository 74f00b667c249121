package app.asset;

/**
 * A right on an asset whose holding is checked.
 */
public class AccessRight {

	private final String name;

	public AccessRight(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
