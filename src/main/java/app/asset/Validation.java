package app.asset;

/**
 * Whether a value is accepted, and the message that tells why not.
 */
public interface Validation {

	boolean isValid();

	String getMessage();
}
