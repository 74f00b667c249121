package app.asset;

import arc.gui.form.FormItem;

/**
 * Captures the invitee from the "Invitation" group whenever that group changes.
 */
class InvitationItemListener2 implements FormItemListener2 {

	final DownloadShareForm3 form;

	InvitationItemListener2(DownloadShareForm3 form) {
		this.form = form;
	}

	@Override
	public void onItemChanged(FormItem item) {
		// We watch for the invitation item

		if (!(item instanceof FormGroup)) {
			return;
		}

		FormGroup invitationItem = (FormGroup) item;

		// If the form item is not the invitation item return

		if (!invitationItem.getName().equals("Invitation")) {
			return;
		}

		// Get the result

		String email = null;
		String name = null;

		FormItem emailItem = invitationItem.getItem("Email");
		if (emailItem != null) {
			email = emailItem.valueAsString();
		}
		FormItem nameItem = invitationItem.getItem("Name");
		if (nameItem != null) {
			name = nameItem.valueAsString();
		}

		// The name may be null. Without an email no invitee is recorded.
		if (email != null) {
			form.invitee = new Invitee(email, name);
		}
	}
}
