package app.asset;

import java.util.Collection;

/**
 * List helpers shared by the client.
 */
public class ListUtils {

	public static boolean isEmpty(Collection c) {
		return c == null || c.isEmpty();
	}

	/**
	 * The items without repeats, in the order first seen.
	 */
	public static <T> java.util.List<T> distinct(java.util.List<T> items) {
		return new java.util.ArrayList<>(new java.util.LinkedHashSet<>(items));
	}

	public static boolean isNotEmpty(Collection c) {
		return !isEmpty(c);
	}

	public static java.util.List toList(Object[] items) {
		return java.util.Arrays.asList(items);
	}

	@SafeVarargs
	public static <T> java.util.List<T> listOf(T... items) {
		return new java.util.ArrayList<>(java.util.Arrays.asList(items));
	}

	/**
	 * The first item, or null for an empty or null list.
	 */
	public static Object first(java.util.List list) {
		return (list == null || list.isEmpty()) ? null : list.get(0);
	}

	@SafeVarargs
	public static <T> java.util.List<T> asList(T... items) {
		return listOf(items);
	}

	public static java.util.List copyOf(java.util.List list) {
		return new java.util.ArrayList(list);
	}

	/**
	 * The list without the item; the list itself is changed.
	 */
	public static java.util.List excluding(java.util.List list, Object item) {
		list.remove(item);
		return list;
	}

	/**
	 * Adds the item to the list, made first where it is null; returns the list.
	 */
	public static <T> java.util.List<T> append(java.util.List<T> list, T item) {
		if (list == null) {
			list = new java.util.ArrayList<>();
		}
		list.add(item);
		return list;
	}

	/**
	 * The number of items, 0 for null.
	 */
	public static int count(Collection c) {
		return c == null ? 0 : c.size();
	}

	public static int size(Collection c) {
		return count(c);
	}
}
