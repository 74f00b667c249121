/*
 * One shared instance reads string values from the user preferences node of this class's package.
 */
package app.asset;

/**
 * The user's preferences, kept by java.util.prefs.
 */
public class Preferences {

	private static final Preferences INSTANCE = new Preferences();

	public static Preferences getInstance() {
		return INSTANCE;
	}

	public String get(String key) {
		// A key with no stored value gives null.
		return java.util.prefs.Preferences.userNodeForPackage(Preferences.class).get(key, null);
	}
}
