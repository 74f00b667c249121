/*
 * Scheduled task with two modes. Built from a namespace dialog, it shows that dialog and, on
 * confirmation, runs the namespace's job with the chosen type. Built from an asset-model handler,
 * it goes back up the handler chain so the creating dialog shows entity selection.
 */
package app.asset;

import arc.mf.model.asset.model.AssetModel;

class EntitySelectorTask implements Action {

	final AssetModelResponseHandler parent;
	final AssetModel model;
	ModelEntityCallback modelCallback;
	NamespaceEntitySelectDialog dialog;
	
	EntitySelectorTask(AssetModelResponseHandler handler, AssetModel model) {
		this.parent = handler;
		this.model = model;
	}

	/**
	 * Shows a namespace's entity chooser; a choice opens the import form of that type.
	 */
	EntitySelectorTask(ModelEntityCallback modelCallback, NamespaceEntitySelectDialog dialog) {
		// Leaves parent and model null; run checks dialog first, so they are not read in this
		// mode.
		this((AssetModelResponseHandler) null, null);
		this.modelCallback = modelCallback;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		if (dialog != null) {
			NamespaceEntityCallback nc = modelCallback.parent;
			dialog.show(nc.job.getWindow(), ok -> {
				if (ok) {
					nc.job.runWithAssetType(dialog.getSelectedType(), nc.namespaceRef, nc.host);
				}
			});
			return;
		}
		
		parent.parent.parent.owner.showEntitySelection(parent.entity, model, parent.parent.parent.callback);
	}
}
