package app.asset;

/**
 * Namespace path helpers.
 */
public class PathUtil {

	/**
	 * True when path is root or lies at or below it.
	 */
	public static boolean matches(String root, String path) {
		return root.equals("/") || path.equals(root) || path.startsWith(root + "/");
	}

	/**
	 * Joins two paths with one separator between them; an empty part gives the other: "/a/" and
	 * "b/c" give "/a/b/c", "/" and "b" give "/b".
	 */
	public static String join(String a, String b, String separator) {
		if (a == null || a.isEmpty()) {
			return b;
		}
		if (b == null || b.isEmpty()) {
			return a;
		}
		while (a.endsWith(separator) && a.length() > separator.length()) {
			a = a.substring(0, a.length() - separator.length());
		}
		while (b.startsWith(separator)) {
			b = b.substring(separator.length());
		}
		if (b.isEmpty()) {
			return a;
		}
		return a.endsWith(separator) ? a + b : a + separator + b;
	}

	/**
	 * Joins a path and a second part with "/".
	 */
	public static String join(String a, String b) {
		return join(a, b, "/");
	}

	/**
	 * Removes the separator from both ends of the path.
	 */
	public static String strip(String path, String separator) {
		while (path.startsWith(separator)) {
			path = path.substring(separator.length());
		}
		while (path.endsWith(separator)) {
			path = path.substring(0, path.length() - separator.length());
		}
		return path;
	}

	/**
	 * Splits at the last separator (the first one when last is false): "/a/b/c" gives "/a/b" and
	 * "c", "/c" gives "/" and "c", "c" gives null and "c".
	 */
	public static PathParts split(String path, char separator, boolean last) {
		int i = last ? path.lastIndexOf(separator) : path.indexOf(separator);
		if (i < 0) {
			return new PathParts(null, path);
		}
		return new PathParts(i == 0 ? path.substring(0, 1) : path.substring(0, i), path.substring(i + 1));
	}
}
