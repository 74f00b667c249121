/*
 * Forwards each change notification for the collection dialog's form to the dialog, which shows
 * the new form.
 */
package app.asset;

import arc.gui.form.Form;

class FormCallback implements FormListener2 {
	final CollectionCreateDialog owner;

	FormCallback(CollectionCreateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onFormChanged(Form form) {
		this.owner.showForm(form);
	}
}
