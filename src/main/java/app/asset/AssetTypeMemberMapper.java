/*
 * Mapper that turns each member name string into an AssetModelEntity sharing the owning
 * AssetType's model reference.
 */
package app.asset;

class AssetTypeMemberMapper implements Mapper {
	final AssetType assetType;

	AssetTypeMemberMapper(AssetType assetType) {
		this.assetType = assetType;
	}

	public AssetModelEntity createMember(String name) {
		return new AssetModelEntity(assetType.model, name);
	}

	@Override
	public Object apply(Object e) {
		return this.createMember((String) e);
	}
}
