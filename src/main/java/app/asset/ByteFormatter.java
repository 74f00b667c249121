package app.asset;

import java.util.Locale;

/**
 * Writes a byte count for people: "512 bytes", "1.5 KB", "2.0 MB", ...
 */
public class ByteFormatter {

	private static final String[] UNITS = { "KB", "MB", "GB", "TB", "PB", "EB" };

	public static String format(long bytes) {
		if (bytes < 1024) {
			return bytes + " bytes";
		}
		double value = bytes;
		int unit = -1;
		while (value >= 1024 && unit < UNITS.length - 1) {
			value /= 1024;
			unit++;
		}
		return String.format(Locale.ROOT, "%.1f %s", value, UNITS[unit]);
	}
}
