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
}
