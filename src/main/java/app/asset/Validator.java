package app.asset;

/**
 * Checks a field's value and answers through the response, at once or later.
 */
public interface Validator {

	void validate(FormField<?> field, ValidationResponse response);
}
