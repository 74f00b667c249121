/*
 * Shows an EntitySelectDialog for the resolved model, owned by the job's window. The user's choice
 * goes through SelectEntityCallback to the job's runWithAssetType.
 */
package app.asset;

import arc.mf.model.asset.model.AssetModel;

class ImportModelCallback implements Callback {

	final ImportEntityCallback entityCallback;
	
	ImportModelCallback(ImportEntityCallback entityCallback) {
		this.entityCallback = entityCallback;
	}
	
	public void onModel(AssetModel model) {
		
		EntitySelectDialog dialog = new EntitySelectDialog(model);
		
		dialog.show(entityCallback.job.getWindow(), new SelectEntityCallback(this, dialog));
	}
	
	@Override
	public void call(Object obj) { // Callback
		this.onModel((AssetModel)obj);
	}
}
