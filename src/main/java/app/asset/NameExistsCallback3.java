/*
 * Completes the name field's asynchronous validation: it clears the field-level pending request,
 * then rejects the value when a collection already exists at that full path and accepts it
 * otherwise.
 */
package app.asset;

class NameExistsCallback3 implements BooleanResponder {
    final ValidationResponse output;
    final NameValidator handler;

    NameExistsCallback3(NameValidator handler, ValidationResponse output) {
        this.handler = handler;
        this.output = output;
    }

    public void onNameChecked(Boolean exists) {
        this.handler.editor.nameCheckRequestFromField = null;
        if (exists.booleanValue()) {
            this.output.reject("A collection already exists with that name");
        } else {
            this.output.accept();
        }

    }

    @Override
    public void responded(Object value) {
        this.onNameChecked((Boolean) value);
    }
}
