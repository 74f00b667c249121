/*
 * When the editor's form is disposed, cancels and clears its pending form-level name check so no
 * request is left outstanding.
 */
package app.asset;

class FormCancelListener implements Action2 {
    final CollectionEditor editor;

    FormCancelListener(CollectionEditor editor) {
        this.editor = editor;
    }

    @Override
    public void apply() {
        if (this.editor.nameCheckRequest != null) {
            this.editor.nameCheckRequest.cancel();
            this.editor.nameCheckRequest = null;
        }

    }
}
