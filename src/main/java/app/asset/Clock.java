package app.asset;

/**
 * The time that the import engine works by.
 */
public class Clock {

	public static long now() {
		return System.currentTimeMillis();
	}
}
