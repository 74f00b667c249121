/*
 * Completes an asynchronous collection name check by clearing the dialog's running check, then
 * rejecting the field when the name already exists and accepting it otherwise.
 */
package app.asset;

class NameExistsCallback2 implements BooleanResponder {
	final CollectionNameValidator validator;
	final ValidationResponse callback;

	NameExistsCallback2(CollectionNameValidator validator, ValidationResponse callback) {
		this.validator = validator;
		this.callback = callback;
	}

	public void onResult(Boolean exists) {
		// Cleared first so that the next validation has no finished check left to cancel.
		validator.parent.nameCheck = null;
		if (exists) {
			callback.reject("A collection already exists with that name");
		} else {
			callback.accept();
		}
	}

	@Override
	public void responded(Object o) {
		onResult((Boolean) o);
	}
}
