/*
 * Validates the collection name field against the server through NameChecker; the answer comes
 * later through NameExistsCallback3 into the same ValidationResponse.
 */
package app.asset;

class NameValidator implements Validator {
    final CollectionEditor editor;

    NameValidator(CollectionEditor editor) {
        this.editor = editor;
    }

    @Override
    public void validate(FormField field, ValidationResponse response) {
        String name = field.valueAsString();
        // An unchanged name is accepted immediately with no server call.
        if (ObjectUtils.equals(name, this.editor.nameField.getOriginalValue())) {
            response.accept();
        } else {
            // Both the form-level check and any earlier field check are cancelled first, so only
            // the newest request stays pending.
            this.editor.cancelNameCheck();
            if (this.editor.nameCheckRequestFromField != null) {
                this.editor.nameCheckRequestFromField.cancel();
                this.editor.nameCheckRequestFromField = null;
            }

            String fullName = this.editor.parent == null ? name : this.editor.parent.getPath() + "/" + name;
            this.editor.nameCheckRequestFromField = NameChecker.check(fullName, new NameExistsCallback3(this, response));
        }

    }
}
