package app.asset;

import arc.gui.dialog.DialogProperties;
import arc.gui.form.Form;
import arc.mf.model.asset.model.AssetModel;

import java.util.List;

import javafx.scene.Node;
import javafx.stage.Window;

/**
 * 
 * This form is used to choose the entity type of the collection's
 * data model.
 *
 */
class EntitySelectionDialog extends FormController {

	private Form form = new Form();
	
	private FormField entityItem;
	

	public EntitySelectionDialog(final AssetModel model) {

		form.setShowDescriptions(true);


		// Only root entity types are offered. A null filter result falls back to every type of the
		// model.
		List list = CollectionIterator.filter( model.getEntities(), new EntityFilter( this ));

		if(list==null) {
			// All types are available for this asset model
			list = model.getEntities();
		}

		// Each item wraps its AssetType, which selectedEntity casts back out of the field value.
		List itemList = CollectionIterator.map(list, new EntityItemMapper( this ));

		entityItem = new FormField( new FieldDescriptor("Entity", 
				new LicenceType( itemList ), 
				"This collection uses the data model '" + model.getLabel() + "'. Choose the entity type.", 
				null, 0, 1 ) );
		// A choice must be made before the dialog can be confirmed.
		entityItem.setRequired(true);
		form.addField(entityItem);		

		// finally set the form that we've constructed
		super.setForm(form);
	}

	

	@Override
	public Node getNode() {
		return form.getNode();
	}


	/**
	 * Returns the selected entity type.
	 */
	public AssetType selectedEntity() {		
		return (AssetType) entityItem.getValue();
	}


	/**
	 * Shows the dialog
	 */
	public void show(Window window, final BooleanCallback cb) {

		// Set form and post to a dialog
		final DialogProperties dp = new DialogProperties( DialogProperties.Type.CONFIRM, "Select Entity", this );
		dp.setOwner(window);
		dp.setButtonLabel("Select");
		dp.setWidth(380);

		// The callback receives the confirm result. EntitySelectionCallback reads selectedEntity
		// only when that result is true.
		DialogService.show(dp, cb);

	}



}
