package app.asset;

/**
 * String helpers shared by the client.
 */
public class Strings {

	/**
	 * Escapes the single quotes and backslashes of a value that is placed between single quotes
	 * in a query.
	 */
	public static String quote(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("\\", "\\\\").replace("'", "\\'");
	}
}
