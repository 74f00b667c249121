package app.asset;

/**
 * String helpers shared by the client.
 */
public class Strings {

	/**
	 * Escapes the single quotes and backslashes of a value that is placed between single quotes
	 * in a query.
	 */
	public static String escape(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * Whether s holds a character other than whitespace.
	 */
	public static boolean hasText(String s) {
		return s != null && !s.isBlank();
	}

	/**
	 * Prefixes pad to s until it is at least size characters long.
	 */
	public static String leftPad(String s, int size, String pad) {
		StringBuilder padded = new StringBuilder(s);
		while (padded.length() < size) {
			padded.insert(0, pad);
		}
		return padded.toString();
	}

	/**
	 * Joins the text forms of the items, a null item as empty text, with the separator between
	 * them (none if it is null); empty items are left out unless includeEmpty is set.
	 */
	public static String join(java.util.Iterator items, String separator, boolean includeEmpty) {
		java.util.StringJoiner joined = new java.util.StringJoiner(separator == null ? "" : separator);
		while (items.hasNext()) {
			Object item = items.next();
			String text = item == null ? "" : item.toString();
			if (includeEmpty || !text.isEmpty()) {
				joined.add(text);
			}
		}
		return joined.toString();
	}
}
