/*
 * Passes the create or update outcome to the caller's callback, and does nothing when that
 * callback is null.
 */
package app.asset;

class ResultCallbackWrapper implements BooleanCallback {
	final CollectionForm form;
	final BooleanCallback callback;

	ResultCallbackWrapper(CollectionForm form,
			BooleanCallback callback) {
		this.form = form;
		this.callback = callback;
	}

	@Override
	public void onResult(boolean result) {
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
