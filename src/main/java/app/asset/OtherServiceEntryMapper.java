/*
 * Mapper that turns each service element into an AssetAction, returning it only when it is not
 * standalone and returning null otherwise.
 */
package app.asset;

class OtherServiceEntryMapper implements Mapper {
	final AssetType assetType;

	OtherServiceEntryMapper(AssetType assetType) {
		this.assetType = assetType;
	}

	public AssetAction createOtherService(Response e) {
		AssetAction service = new AssetAction(e);
		return service.isStandalone() ? null : service;
	}

	@Override
	public Object apply(Object e) {
		return this.createOtherService((Response) e);
	}
}
