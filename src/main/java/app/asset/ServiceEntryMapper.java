/*
 * Mapper that turns each service element into an AssetAction, returning it only when it is
 * standalone and returning null otherwise.
 */
package app.asset;

class ServiceEntryMapper implements Mapper {
	final AssetType assetType;

	ServiceEntryMapper(AssetType assetType) {
		this.assetType = assetType;
	}

	public AssetAction createService(Response e) {
		AssetAction service = new AssetAction(e);
		return service.isStandalone() ? service : null;
	}

	@Override
	public Object apply(Object e) {
		return this.createService((Response) e);
	}
}
