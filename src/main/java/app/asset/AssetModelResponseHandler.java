/*
 * Receives the resolved asset model for a collection entity and schedules a task that shows the
 * entity selector. It keeps the entity and the parent handler so that task can reach the creating
 * dialog.
 */
package app.asset;

import arc.mf.model.asset.model.AssetModel;

class AssetModelResponseHandler implements Callback {

	final Collection2 entity;
	
	final EntityResponseHandler parent;
	
	AssetModelResponseHandler(EntityResponseHandler handler, Collection2 entity) {
		this.parent = handler;
		this.entity = entity;
	}
	
	public void handleAssetModel(final AssetModel m) {

		// display the entity selector as a scheduled task
		TaskRunner.run("Display model entity selector", new EntitySelectorTask(this, m));
	}

	@Override
	public void call(Object o) {
		handleAssetModel((AssetModel) o);
	}
	
	
}
