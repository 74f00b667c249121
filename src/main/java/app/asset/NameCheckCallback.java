/*
 * Handles the answer to the form-level name check from checkName: clears the pending request and,
 * only when no collection has the name, refreshes the editor's state.
 */
package app.asset;

class NameCheckCallback implements BooleanResponder {
    final CollectionEditor editor;

    NameCheckCallback(CollectionEditor editor) {
        this.editor = editor;
    }

    public void onNameCheckResult(Boolean exists) {
        this.editor.nameCheckRequest = null;
        if (!exists) {
            this.editor.refreshState();
        }

    }

    @Override
    public void responded(Object value) {
        this.onNameCheckResult((Boolean) value);
    }
}
