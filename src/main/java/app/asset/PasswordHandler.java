/*
 * Fills the share form's password field with the response's "password" string. Failures are
 * reported through Errors and then declined by returning false.
 */
package app.asset;

class PasswordHandler implements JobCallback {
	final DownloadShareForm form;

	PasswordHandler(DownloadShareForm form) {
		this.form = form;
	}

	@Override
	public void onSuccess(Response res) {
		form.passwordField.setValue(res.getString("password"));
	}

	@Override
	public boolean onFailure(Throwable err) {
		Errors.report(err);
		return false;
	}
}
