package util;

/**
 * Thrown where a part of the program is not implemented.
 */
public class IncompleteImplementationException extends Exception {

	public IncompleteImplementationException(String what) {
		super("Not implemented: " + what);
	}
}
