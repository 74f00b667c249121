/*
 * Mapper that turns each reply element passed to apply into an AssetRoleSet built from that
 * element.
 */
package app.asset;

import arc.mf.model.asset.model.AssetModel;

public class AssetModelFactory implements Mapper {
	final AssetModel model;

	public AssetModelFactory(AssetModel model) {
		this.model = model;
	}

	public AssetRoleSet createModelInfo(Response e) {
		return new AssetRoleSet(e);
	}

	@Override
	public Object apply(Object e) {
		// Input elements must be Response objects, otherwise the cast fails.
		return this.createModelInfo((Response) e);
	}
}
