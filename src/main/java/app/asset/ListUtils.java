package app.asset;

import java.util.Collection;

/**
 * List helpers shared by the client.
 */
public class ListUtils {

	public static boolean isEmpty(Collection c) {
		return c == null || c.isEmpty();
	}

	public static boolean isNotEmpty(Collection c) {
		return !isEmpty(c);
	}

	public static java.util.List toList(Object[] items) {
		return java.util.Arrays.asList(items);
	}
}
