/*
 * Collection helpers that treat null as an empty collection of size zero; of wraps an array as a
 * fixed-size list backed by that array.
 */
package app.asset;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * List helpers shared by the client.
 */
public class Lists {

	public static boolean isEmpty(Collection c) {
		return c == null || c.isEmpty();
	}

	public static int size(Collection c) {
		return c == null ? 0 : c.size();
	}

	public static List of(Object[] items) {
		return Arrays.asList(items);
	}
}
