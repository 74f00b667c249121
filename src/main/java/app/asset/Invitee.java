package app.asset;

/**
 * A person invited to a share: an email address and, optionally, a name.
 */
public class Invitee {

	private final String email;
	private final String name;

	public Invitee(String email, String name) {
		this.email = email;
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public String getName() {
		return name;
	}
}
