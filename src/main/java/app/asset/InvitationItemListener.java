/*
 * Form visitor that turns the Email and Name values of the "Invitation" group into the form's
 * Invitee.
 */
package app.asset;

import arc.gui.form.FormItem;

class InvitationItemListener implements FormItemListener2 {

	final UploadShareForm2 owner;

	InvitationItemListener(UploadShareForm2 owner) {
		this.owner = owner;
	}

	@Override
	public void onItemChanged(FormItem item) {
		FormItem child;

		if (!(item instanceof FormGroup) || !((FormGroup) item).getName().equals("Invitation")) {
			return;
		}

		String email = null;
		String name = null;
		child = ((FormGroup) item).getItem("Email");
		if (child != null) {
			email = child.valueAsString();
		}

		child = ((FormGroup) item).getItem("Name");
		if (child != null) {
			name = child.valueAsString();
		}

		// A missing email leaves any earlier invitation in place; a missing name still creates an
		// Invitee, with a null name.
		if (email != null) {
			this.owner.invitation = new Invitee(email, name);
		}
	}
}
