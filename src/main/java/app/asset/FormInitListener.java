/*
 * Forwards every form change to CollectionEditor.checkName, which starts a server name check once
 * the form is valid.
 */
package app.asset;

import arc.gui.form.Form;

class FormInitListener implements FormListener2 {
    final CollectionEditor editor;

    FormInitListener(CollectionEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onFormChanged(Form form) {
        this.editor.checkName(form);
    }
}
