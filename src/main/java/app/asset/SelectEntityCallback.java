/*
 * Runs after the entity dialog closes. Only on confirmation does it pass the selected type and the
 * job's continuation to runWithAssetType. A cancel ends the flow.
 */
package app.asset;

class SelectEntityCallback implements BooleanCallback {

	final EntitySelectDialog dialog;
	final ImportModelCallback modelCallback;
	
	SelectEntityCallback(ImportModelCallback modelCallback, EntitySelectDialog dialog) {
		this.modelCallback = modelCallback;
		this.dialog = dialog;
	}
	
	@Override
	public void onResult(boolean flag) {

		if (flag) {
			modelCallback.entityCallback.job.runWithAssetType(dialog.getSelectedType(), modelCallback.entityCallback.host);
		}
	}
}
