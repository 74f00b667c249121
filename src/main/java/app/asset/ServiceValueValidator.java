package app.asset;

/**
 * Checks a value against the values that a service returns.
 */
public interface ServiceValueValidator {

	boolean validate(String service, String value, boolean caseSensitive);
}
