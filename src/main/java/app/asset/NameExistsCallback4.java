/*
 * Completes a pending name validation: clears the form's pending check, then rejects the name if
 * the collection exists and accepts it otherwise.
 */
package app.asset;

class NameExistsCallback4 implements BooleanResponder {

	final ValidationResponse response;
	final NameValidator3 validator;

	NameExistsCallback4(NameValidator3 validator,
			ValidationResponse response) {
		this.validator = validator;
		this.response = response;
	}

	public void onChecked(Boolean exists) {
		validator.form.pendingCheck = null;

		// A null answer throws on unboxing.
		if (exists) {
			response.reject("A collection already exists with that name");
		} else {
			response.accept();
		}
	}

	@Override
	public void responded(Object o) {
		onChecked((Boolean) o);
	}
}
