package app.asset;

import java.util.Objects;

/**
 * Object helpers shared by the client.
 */
public class ObjectUtils {

	/**
	 * Whether both are null or equal.
	 */
	public static boolean equals(Object a, Object b) {
		return Objects.equals(a, b);
	}

	public static boolean equal(Object a, Object b) {
		return Objects.equals(a, b);
	}
}
