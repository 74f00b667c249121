package app.asset;

import java.util.List;

/**
 * Answers the form's callback once the create or update has been done.
 */
class ImportResponseHandler implements Resolver {

	final AssetImportForm form;
	final BooleanCallback callback;

	ImportResponseHandler(AssetImportForm form, BooleanCallback callback) {
		this.form = form;
		this.callback = callback;
	}

	@Override
	public Void resolve(Response response, List outputs) {
		callback.onResult(true);
		return null;
	}
}
