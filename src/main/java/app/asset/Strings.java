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

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}

	public static String trim(String s) {
		return s == null ? null : s.trim();
	}

	public static String emptyToNull(String s) {
		return isNullOrEmpty(s) ? null : s;
	}

	public static boolean isNullOrEmpty(String s) {
		return isEmpty(s);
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

	public static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static boolean notEmpty(String s) {
		return !isEmpty(s);
	}

	/**
	 * Empty or only white space.
	 */
	public static boolean isBlank(String s) {
		return s == null || s.isBlank();
	}

	/**
	 * The text without leading and trailing white space; null stays null.
	 */
	public static String trimmed(String s) {
		return trim(s);
	}

	/**
	 * Each word with its first letter upper case and the rest lower case: "the BIG one" gives
	 * "The Big One".
	 */
	public static String toTitleCase(String s) {
		StringBuilder title = new StringBuilder(s.length());
		boolean wordStart = true;
		for (char c : s.toCharArray()) {
			title.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
			wordStart = Character.isWhitespace(c);
		}
		return title.toString();
	}

	public static boolean hasContent(String s) {
		return hasText(s);
	}

	public static int countChar(String s, char c) {
		int n = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == c) {
				n++;
			}
		}
		return n;
	}

	public static boolean isNotEmpty(String s) {
		return notEmpty(s);
	}
}
