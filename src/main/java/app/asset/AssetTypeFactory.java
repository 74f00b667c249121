/*
 * Mapper that builds an AssetType from each reply element, wrapping the factory's AssetModel in a
 * fresh AssetModelRef for every type.
 */
package app.asset;

import arc.mf.model.asset.model.AssetModel;

public class AssetTypeFactory implements Mapper {
	final AssetModel model;

	public AssetTypeFactory(AssetModel model) {
		this.model = model;
	}

	public AssetType createAssetType(Response e) {
		return new AssetType(new AssetModelRef(model), e);
	}

	@Override
	public Object apply(Object e) {
		return this.createAssetType((Response) e);
	}
}
