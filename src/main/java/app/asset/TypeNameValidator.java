/*
 * Validates a type field against the server's type.exists service. An empty value is accepted
 * without a request; otherwise the answer arrives later through a validation callback.
 */
package app.asset;

class TypeNameValidator implements Validator {
	final CollectionCreateDialog owner;

	TypeNameValidator(CollectionCreateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void validate(FormField<?> formField, ValidationResponse callback) {
		String type = (String) formField.getValue();

		if (Strings.isEmpty(type)) {
			callback.accept();
			return;
		}

		ServiceExecutor executor = new ServiceName("type.exists").getExecutor();
		ServerRequest request = new ServerRequest();
		request.set("type", type);
		executor.execute(request.build(), new TypeValidationCallback(this, callback, type));
	}
}
