/*
 * Completes a type field validation from the type.exists response, accepting the field when the
 * type exists and otherwise rejecting it with a message that names the type.
 */
package app.asset;

import java.util.List;

class TypeValidationCallback implements Resolver {
	final TypeNameValidator validator;
	final ValidationResponse callback;
	final String typeName;

	TypeValidationCallback(TypeNameValidator validator, ValidationResponse callback, String typeName) {
		this.validator = validator;
		this.callback = callback;
		this.typeName = typeName;
	}

	@Override
	public Void resolve(Response response, List attachments) {
		if (response.getBoolean("exists")) {
			this.callback.accept();
		} else {
			// For the type foo the message reads "foo is not a valid type."
			this.callback.reject(this.typeName + " is not a valid type.");
		}
		return null;
	}
}
