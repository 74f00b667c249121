/*
 * Form visitor that, for the group named Invitation, reads the email and name values and records
 * an invitee on the download share form.
 */
package app.asset;

import arc.gui.form.FormItem;

class InvitationFormListener2 implements FormItemListener2 {

	final DownloadShareForm2 owner;
	
	InvitationFormListener2(DownloadShareForm2 form) {
		this.owner = form;
	}

	@Override
	public void onItemChanged(FormItem item) {

		if(!(item instanceof FormGroup)) {
			return;
		}
		
		FormGroup group = (FormGroup) item;
		
		if(!group.getName().equals("Invitation")) {
			return;
		}
		
		FormItem child;
		
		String email=null, name = null;
		
		child = group.getItem("Email");
		if(child!=null) {
			email = child.valueAsString();
		}
		
		child = group.getItem("Name");
		if(child!=null) {
			name = child.valueAsString();
		}
		
		// An invitee is recorded only for a non-null email; a name alone is ignored.
		if(email!=null) {
			owner.invitation = new Invitee(email, name);
		}
	}
}
