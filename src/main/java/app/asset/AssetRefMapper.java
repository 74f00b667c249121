/*
 * Mapper that turns each reply element's long value into an AssetIdentity. The held download
 * request takes no part in the mapping.
 */
package app.asset;

class AssetRefMapper implements Mapper {
	final DownloadRequest context;

	AssetRefMapper(DownloadRequest context) {
		this.context = context;
	}

	public AssetIdentity createAssetRef(Response e) {
		return new AssetIdentity(e.getLongValue());
	}

	@Override
	public Object apply(Object e) {
		return this.createAssetRef((Response) e);
	}
}
