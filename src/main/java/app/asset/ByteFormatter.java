package app.asset;

/**
 * Shows a byte count, e.g. "512 B", "1.5 KB", "2.0 GB" (units of 1024).
 */
public class ByteFormatter {

	private static final String[] UNITS = { "KB", "MB", "GB", "TB", "PB", "EB" };

	public static String format(long bytes) {
		if (Math.abs(bytes) < 1024) {
			return bytes + " B";
		}
		double v = bytes;
		int u = -1;
		while (Math.abs(v) >= 1024 && u < UNITS.length - 1) {
			v /= 1024;
			u++;
		}
		return String.format(java.util.Locale.ROOT, "%.1f %s", v, UNITS[u]);
	}
}
