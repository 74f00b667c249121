package app.asset;

import arc.mf.model.asset.model.AssetModel;

class EntitySelectorTask implements Action {

	final AssetModelResponseHandler parent;
	final AssetModel model;
	
	EntitySelectorTask(AssetModelResponseHandler handler, AssetModel model) {
		this.parent = handler;
		this.model = model;
	}

	@Override
	public void run() {
		
		// Walks back through the handler chain to reach the dialog and its launcher, and passes
		// the stored entity.
		parent.parent.parent.owner.showEntitySelection(parent.entity, model, parent.parent.parent.callback);
	}
}
