package app.asset;

/**
 * Helpers for import paths.
 */
public class Booleans {

	/**
	 * A path with "/" separators and no leading or trailing separator: "\a\b\" gives "a/b".
	 */
	public static String normalize(String path) {
		String p = path.replace('\\', '/');
		while (p.startsWith("/")) {
			p = p.substring(1);
		}
		while (p.endsWith("/")) {
			p = p.substring(0, p.length() - 1);
		}
		return p;
	}

	/**
	 * "true" and "yes" in any case, and "1", are true; any other text is false.
	 */
	public static boolean parse(String text) {
		return text.equalsIgnoreCase("true") || text.equalsIgnoreCase("yes") || text.equals("1");
	}
}
