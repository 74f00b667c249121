/*
 * Validates a type field: empty text passes at once, while other text goes to the server's
 * type.exists service, whose exists flag accepts or rejects it.
 */
package app.asset;

/**
 * Accepts an empty type, which the server works out, or one that type.exists knows.
 */
class TypeNameValidator2 implements Validator {

	final CollectionEditor editor;

	TypeNameValidator2(CollectionEditor editor) {
		this.editor = editor;
	}

	@Override
	public void validate(FormField field, ValidationResponse response) {
		String type = field.valueAsString();
		if (Strings.isEmpty(type)) {
			response.accept();
			return;
		}
		ServerRequest request = new ServerRequest();
		request.add("type", type);
		// The response is answered from this callback, after validate has already returned.
		new ServiceName("type.exists").getExecutor().execute(request.build(), (reply, outputs) -> {
			if (reply.getBoolean("exists")) {
				response.accept();
			} else {
				response.reject(type + " is not a valid type.");
			}
			return null;
		});
	}
}
