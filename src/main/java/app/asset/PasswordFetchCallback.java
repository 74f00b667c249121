/*
 * Fills the form's password field with a generated password; a failure is reported and leaves the
 * field unchanged.
 */
package app.asset;

class PasswordFetchCallback implements JobCallback {

	final DownloadShareForm2 owner;
	
	PasswordFetchCallback(DownloadShareForm2 form) {
		this.owner = form;
	}
	
	@Override
	public void onSuccess(Response resp) {
		owner.passwordItem.setValue(resp.getString("password"));
	}

	@Override
	public boolean onFailure(Throwable t) {
		Errors.report(t);
		return false;
	}
}
