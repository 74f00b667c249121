/*
 * Forwards each form change to the owning CollectionForm, which may start a name check.
 */
package app.asset;

import arc.gui.form.Form;

class FormReadyListener implements FormListener2 {

	final CollectionForm form;

	FormReadyListener(CollectionForm form)

	{
		this.form = form;
	}

	@Override
	public void onFormChanged(Form form) {

		this.form.onFormChanged(form);

	}

}
