package app.asset;

import arc.mf.model.asset.model.AssetModel;

/**
 * The entity chooser of an import into a namespace: the root entity types of the namespace's
 * data model, as for a collection.
 */
class NamespaceEntitySelectDialog extends EntitySelectDialog {

	NamespaceEntitySelectDialog(AssetModel model) {
		super(model);
	}
}
