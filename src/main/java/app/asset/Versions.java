package app.asset;

/**
 * Compares dotted version numbers.
 */
public class Versions {

	/**
	 * Compares a and b part by part as numbers, a missing part counting as 0: negative when a is
	 * the lower version, 0 when they are equal, positive when a is the higher.
	 */
	public static int compare(String a, String b) {
		String[] as = a.split("\\.");
		String[] bs = b.split("\\.");
		for (int i = 0; i < Math.max(as.length, bs.length); i++) {
			long x = i < as.length ? Long.parseLong(as[i].trim()) : 0;
			long y = i < bs.length ? Long.parseLong(bs[i].trim()) : 0;
			if (x != y) {
				return Long.compare(x, y);
			}
		}
		return 0;
	}
}
