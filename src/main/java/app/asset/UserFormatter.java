package app.asset;

/**
 * Shows a user as "domain:name".
 */
public class UserFormatter {

	public static String format(User user) {
		return user.getDomain() + ":" + user.getName();
	}
}
