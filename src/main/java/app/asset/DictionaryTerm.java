package app.asset;

/**
 * A dictionary whose terms are the valid values of an enumeration.
 */
public class DictionaryTerm {

	private String name;
	private TermValidator validator;

	public String getName() {
		return name;
	}

	public TermValidator getValidator() {
		return validator;
	}
}
