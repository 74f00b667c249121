/*
 * Validates a collection name asynchronously. A name equal to the model's current name is accepted
 * at once; otherwise the previous existence check is cancelled and a new one is started on the
 * full path.
 */
package app.asset;

class CollectionNameValidator implements Validator {
	final CollectionCreateDialog parent;

	CollectionNameValidator(CollectionCreateDialog parent) {
		this.parent = parent;
	}

	@Override
	public void validate(FormField<?> formField, ValidationResponse callback) {
		String name = formField.valueAsString();
		if (ObjectUtils.equals(name, parent.collectionModel.getName())) {
			callback.accept();
			return;
		}
		parent.clearError();
		// Cancel any earlier check so that only the latest name's answer reaches the dialog.
		if (parent.nameCheck != null) {
			parent.nameCheck.cancel();
			parent.nameCheck = null;
		}
		// Without a parent collection the bare name is checked; with a parent path of /a and the
		// name b, the path is /a/b.
		String path = parent.parentCollection == null ? name : parent.parentCollection.getPath() + "/" + name;
		parent.nameCheck = NameChecker.check(path, new NameExistsCallback2(this, callback));
	}
}
