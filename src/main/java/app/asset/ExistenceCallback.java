package app.asset;

/**
 * Hears whether a value exists, with the value asked about.
 */
public interface ExistenceCallback {

	void respond(String value, boolean exists);
}
