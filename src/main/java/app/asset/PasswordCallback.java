/*
 * Puts a server-generated password into the form's password field; failures are reported and leave
 * the field unchanged.
 */
package app.asset;

class PasswordCallback implements JobCallback {
	final DownloadShareForm3 form;

	PasswordCallback(DownloadShareForm3 form) {
		this.form = form;
	}

	@Override
	public void onSuccess(Response response) {
		form.passwordField
				.setValue(response.value("password"));
	}

	@Override
	public boolean onFailure(Throwable th) {
		Errors.report(th);
		return false;
	}
}
