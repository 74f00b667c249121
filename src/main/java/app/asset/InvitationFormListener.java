/*
 * Visits form items and, on reaching the group named Invitation, reads its Email and Name items
 * into an invitee stored on the upload share form.
 */
package app.asset;

import arc.gui.form.FormItem;

class InvitationFormListener implements FormItemListener2 {

	final UploadShareForm owner;

	InvitationFormListener(UploadShareForm owner) {
		this.owner = owner;
	}

	@Override
	public void onItemChanged(FormItem item) {
		// Any item that is not the Invitation group is ignored.
		if (!(item instanceof FormGroup)) {
			return;
		}
		FormGroup group = (FormGroup) item;
		if (!group.getName().equals("Invitation")) {
			return;
		}
		String email = null, name = null;
		FormItem emailItem = group.getItem("Email");
		if (emailItem != null) {
			email = emailItem.valueAsString();
		}
		FormItem nameItem = group.getItem("Name");
		if (nameItem != null) {
			name = nameItem.valueAsString();
		}
		// An invitee is recorded only when an email value was read; a name alone leaves the
		// previous invitation in place.
		if (email != null) {
			this.owner.invitation = new Invitee(email, name);
		}
	}
}
