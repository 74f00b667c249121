/*
 * Offers a single required choice of entity type from an asset model, shown in a confirm dialog
 * with a Select button and 380 pixels wide. The choices are the model's root entities, each turned
 * into a choice entry by EntityChoiceMapper, and the field's help text names the model. After
 * confirmation getSelectedEntity reads back the chosen AssetType.
 */
package app.asset;

import arc.gui.dialog.DialogProperties;
import arc.gui.form.Form;
import arc.mf.model.asset.model.AssetModel;

import java.util.List;

import javafx.scene.Node;
import javafx.stage.Window;

class EntitySelectionPanel extends FormController {
    private Form form = new Form();
    private FormField entityField;

    public EntitySelectionPanel(AssetModel model) {
        this.form.setShowDescriptions(true);
        List<AssetType> entities = CollectionIterator.filter(model.getEntities(), new SelectableEntityFilter(this));
        // If filtering yields null, every entity of the model is offered instead.
        if (entities == null) {
            entities = model.getEntities();
        }

        List<LicenceEntry> choices = CollectionIterator.map(entities, new EntityChoiceMapper(this));
        this.entityField = new FormField(new FieldDescriptor("Entity", new LicenceType(choices), "This collection uses the data model '" + model.getLabel() + "'. Choose the entity type.", null, 0, 1));
        this.entityField.setRequired(true);
        this.form.addField(this.entityField);
        this.setForm(this.form);
    }

    @Override
    public Node getNode() {
        return this.form.getNode();
    }

    public AssetType getSelectedEntity() {
        // The value is the AssetType that EntityChoiceMapper stored in the chosen entry.
        return (AssetType)this.entityField.getValue();
    }

    public void showSelectDialog(Window window, BooleanCallback callback) {
        DialogProperties properties = new DialogProperties(DialogProperties.Type.CONFIRM, "Select Entity", this);
        properties.setOwner(window);
        properties.setButtonLabel("Select");
        properties.setWidth(380);
        DialogService.show(properties, callback);
    }
}
