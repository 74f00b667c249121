package app.asset;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs errors that have no one to report to.
 */
public class Errors {

	public static void log(String message, Throwable t) {
		Logger.getLogger("app.asset").log(Level.WARNING, message, t);
	}

	public static void report(Throwable t) {
		log("Call failed.", t);
	}
}
