/*
 * A form dialog that asks the user to pick one entity type from an asset model. The choices are
 * the model's root entities, each mapped to a labelled entry. The single required field holds the
 * chosen AssetType, which getSelectedType reads after the user confirms.
 */
package app.asset;

import arc.gui.dialog.DialogProperties;
import arc.gui.form.Form;
import arc.mf.model.asset.model.AssetModel;

import java.util.List;

import javafx.scene.Node;
import javafx.stage.Window;

class EntitySelectDialog extends FormController {

	private Form form = new Form();
	private FormField entityField;
	
	public EntitySelectDialog(AssetModel model) {
		
		form.setShowDescriptions(true);
		
		List types = CollectionIterator.filter(model.getEntities(), new EntityFilter2(this));
		
		// If the filter yields null, every entity in the model is offered instead.
		if (types == null) {
			types = model.getEntities();
		}
		
		List items = CollectionIterator.map(types, new EntityToItemMapper(this));
		
		FieldDescriptor fd = new FieldDescriptor("Entity", new LicenceType(items),
				"This collection uses the data model '" + model.getLabel() + "'. Choose the entity type.", null, 0, 1);
	
		entityField = new FormField(fd);
		entityField.setRequired(true);
		form.addField(entityField);
		// Every change to the form refreshes the controller's state, so validity follows the
		// current choice.
		form.setListener(f -> refreshState());
		this.setForm(form);
	}
	
	
	@Override
	public Node getNode() {
		return form.getNode();
	}
	
	public AssetType getSelectedType() {
		return (AssetType)entityField.getValue();
	}
	
	public void show(Window window, BooleanCallback callback) {
		
		// A confirm-type dialog labelled Select. The callback receives the user's choice to
		// confirm or cancel.
		DialogProperties properties = new DialogProperties(DialogProperties.Type.CONFIRM, "Select Entity", this);
		properties.setOwner(window);
		properties.setButtonLabel("Select");
		properties.setWidth(380);
		
		DialogService.show(properties, callback);
	}
}
