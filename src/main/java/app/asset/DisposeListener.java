/*
 * When the form is disposed, cancels and clears any outstanding name check from form changes.
 */
package app.asset;

class DisposeListener implements Action2 {
	
	final CollectionForm form;

	DisposeListener(CollectionForm form) {
		this.form = form;
	}

	@Override
	public void apply() {
		if (form.nameCheck != null) {
			form.nameCheck.cancel();
			form.nameCheck = null;
		}
	}
}
