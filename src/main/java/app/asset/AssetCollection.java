package app.asset;

import java.util.List;

/**
 * A collection asset: it holds other assets, and assets move into it.
 */
public class AssetCollection extends AssetIdentity {

	public AssetCollection(long id) {
		super(id);
	}

	/**
	 * Whether the other asset lies inside this collection, at any depth (as it was last loaded).
	 */
	public boolean isAncestorOf(AssetIdentity other) {
		return other.isLoaded() && other.getAsset().getAncestors().contains(this);
	}

	public String getDisplayName() {
		return getDescription();
	}

	/**
	 * Moves the assets into the collection, out of any other (asset.move); with notify, tells
	 * AssetStateMonitor of the change. The callback, if any, hears whether they moved.
	 */
	public void moveAssets(List assets, boolean notify, BooleanCallback callback) {
		new AssetMove(this, assets).execute(result -> {
			if (result != null && notify) {
				AssetStateMonitor.notifyChanged(this);
			}
			if (callback != null) {
				callback.onResult(result != null);
			}
		});
	}
}
