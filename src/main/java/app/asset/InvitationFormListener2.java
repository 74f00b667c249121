package app.asset;

import arc.gui.form.FormItem;

class InvitationFormListener2 implements FormItemListener2 {

	final DownloadShareForm2 owner;
	
	InvitationFormListener2(DownloadShareForm2 form) {
		this.owner = form;
	}

	@Override
	public void onItemChanged(FormItem item) {

		// Only the group named "Invitation" is handled. Other items are ignored.
		if(!(item instanceof FormGroup)) {
			return;
		}
		
		FormGroup ig = (FormGroup) item;
		
		if(!ig.getName().equals("Invitation")) {
			return;
		}
		
		FormItem i;
		
		String email=null, name = null;
		
		i = ig.getItem("Email");
		if(i!=null) {
			email = (String) i.valueAsString();
		}
		
		i = ig.getItem("Name");
		if(i!=null) {
			name = (String)i.valueAsString();
		}
		
		// An invitee is recorded only once an email exists. The name may stay null.
		if(email!=null) {
			owner.invitation = new Invitee(email, name);
		}
	}
}
