package app.asset;

import java.util.Collection;

/**
 * List helpers shared by the client.
 */
public class ListUtils {

	public static boolean isEmpty(Collection c) {
		return c == null || c.isEmpty();
	}
}
