/*
 * Builds a NamespaceEntitySelectDialog for the resolved model and displays it through an
 * EntitySelectorTask run by TaskRunner.
 */
package app.asset;

import arc.mf.model.asset.model.AssetModel;

class ModelEntityCallback implements Callback {

	final NamespaceEntityCallback parent;
	
	ModelEntityCallback(NamespaceEntityCallback parent) {
		this.parent = parent;
	}
	
	public void onModel(AssetModel model) {
		
		NamespaceEntitySelectDialog dialog = new NamespaceEntitySelectDialog(model);
		
		TaskRunner.run("Display model entity selector", new EntitySelectorTask(this, dialog));
	}
	
	@Override
	public void call(Object value) { // Callback
		this.onModel((AssetModel)value);
	}

}
