package app.asset;

/**
 * Checks and resolves the terms of a dictionary.
 */
public interface TermValidator {

	boolean validate(String term);

	/**
	 * Whether terms can be resolved by the qualifier.
	 */
	boolean accepts(String qualifier);

	/**
	 * The term resolved by the qualifier, or null.
	 */
	String resolve(String term, String qualifier, String language);
}
