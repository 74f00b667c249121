package app.asset;

/**
 * A user of the server, known by domain and name, read from an element with domain and user
 * children.
 */
public class User {

	private final String domain;
	private final String name;

	public User(Response r) {
		domain = r.getString("domain");
		name = r.getString("user");
	}

	public String getDomain() {
		return domain;
	}

	public String getName() {
		return name;
	}
}
