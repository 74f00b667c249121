/*
 * Reply handler for a collection add. A null reply reports false; any other reply reports true and
 * then announces the asset as changed.
 */
package app.asset;

public class CollectionAddCallback extends ResponseHandler {
	private AssetIdentity asset;
	private BooleanCallback callback;

	public CollectionAddCallback(AssetIdentity asset, BooleanCallback callback) {
		this.asset = asset;
		this.callback = callback;
	}

	@Override
	public void responded(Object response) {
		if (response == null) {
			if (callback != null) {
				callback.onResult(false);
			}
		} else {
			if (callback != null) {
				callback.onResult(true);
			}
			AssetStateMonitor.notifyChanged(asset);
		}
		// The base handler runs after the callback and the change notice in both cases, and a null
		// callback is simply skipped.
		super.responded(response);
	}
}
