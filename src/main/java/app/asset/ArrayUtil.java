package app.asset;

/**
 * Array helpers.
 */
public class ArrayUtil {

	/**
	 * The length of the array; 0 for null.
	 */
	public static int length(Object[] items) {
		return items == null ? 0 : items.length;
	}
}
