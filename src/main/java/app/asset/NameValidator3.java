/*
 * Validates a collection name by asking the server whether parent path plus name exists, answering
 * through NameExistsCallback4.
 */
package app.asset;

class NameValidator3 implements Validator {

	final CollectionForm form;

	NameValidator3(CollectionForm form) {
		this.form = form;
	}

	@Override
	public void validate(FormField item, ValidationResponse response) {
		String name = item.valueAsString();

		// An unchanged name is accepted without a server round trip.
		if (ObjectUtils.equals(name, form.nameField.getOriginalValue())) {
			response.accept();
			return;
		}

		// Check to see if a collection with that name already exists

		form.cancelPendingCheck();
		// Both outstanding checks are cancelled, so only the latest answer reaches a response.
		if (form.pendingCheck != null) {
			form.pendingCheck.cancel();
			form.pendingCheck = null;
		}
		
		name = form.parent == null ? name : form.parent.getPath() + "/" + name;

		form.pendingCheck = NameChecker.check(name,
				new NameExistsCallback4(this, response));
	}
}
