package app.asset;

import java.io.IOException;

/**
 * Which failures are worth another try: those of the transport (a refused or broken
 * connection), not the server's refusals.
 */
public class RetryPolicy {

	public static boolean isRetryable(Throwable t) {
		for (Throwable c = t; c != null; c = c.getCause()) {
			if (c instanceof IOException) {
				return true;
			}
		}
		return false;
	}
}
