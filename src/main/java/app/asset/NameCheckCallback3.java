/*
 * Receives the answer to a form-change name check, clears it from the form, and calls refreshState
 * when the name is free.
 */
package app.asset;

class NameCheckCallback3 implements BooleanResponder {

	final CollectionForm form;

	NameCheckCallback3(CollectionForm form) {
		this.form = form;
	}

	public void onChecked(Boolean exists) {
		form.nameCheck = null;
		if (!exists) {
			// Create the asset in the server
			form.refreshState();
		}
	}

	@Override
	public void responded(Object o) {
		onChecked((Boolean) o);
	}
}
