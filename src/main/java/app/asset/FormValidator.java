package app.asset;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the fields that a form needs filled, beyond the mandatory ones.
 */
public class FormValidator {

	private final Set<FormField> required = new LinkedHashSet<>();

	public void addRequired(FormField field) {
		required.add(field);
	}

	public void removeRequired(FormField field) {
		required.remove(field);
	}
}
