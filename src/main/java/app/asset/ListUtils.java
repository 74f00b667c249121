package app.asset;

import java.util.Collection;

/**
 * List helpers shared by the client.
 */
public class ListUtils {

	public static boolean isEmpty(Collection c) {
		return c == null || c.isEmpty();
	}

	public static java.util.List toList(Object[] items) {
		return java.util.Arrays.asList(items);
	}

	/**
	 * Adds the item to the list, creating the list when it is null; returns the list.
	 */
	public static java.util.List append(java.util.List list, Object item) {
		if (list == null) {
			list = new java.util.ArrayList();
		}
		list.add(item);
		return list;
	}
}
