package util;

/**
 * Thrown where a part of the program is not implemented.
 */
public class IncompleteImplementationException extends Exception {

	public IncompleteImplementationException(String what) {
		super("Not implemented: " + what);
	}

	/**
	 * Raises the exception for what is not implemented, wrapped as unchecked.
	 */
	public static void raise(String what) {
		throw new UnsupportedOperationException(new IncompleteImplementationException(what));
	}
}
