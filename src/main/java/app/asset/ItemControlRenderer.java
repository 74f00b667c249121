package app.asset;

import arc.gui.form.Form;
import arc.gui.form.FormItem;

import java.io.File;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.stage.DirectoryChooser;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

/**
 * Makes each field's control by its type, read-only fields as labels, and shows the field's
 * validation message under it.
 */
public class ItemControlRenderer {

	final FormRenderer renderer;

	public ItemControlRenderer(FormRenderer renderer) {
		this.renderer = renderer;
	}

	public Node createControl(Form form, FormItem item, ValueHolder holder, ColumnHelper columnHelper) {
		FormField field = (FormField) item;
		FieldType type = field.descriptor().getType();
		Region control;
		if (item.isReadOnly(form.editMode())) {
			control = new LabelFormItemFactory().create(form, field, holder, null);
		} else if (type instanceof LicenceType) {
			control = new EnumerationFormItemRenderer().createRegion(form, field, holder, columnHelper);
		} else if (type instanceof arc.mf.dtype.BooleanType) {
			CheckBox box = new CheckBox();
			box.setSelected(Boolean.TRUE.equals(field.getValue()));
			box.selectedProperty().addListener((o, was, now) -> field.setValue(now));
			control = box;
		} else if (type instanceof DirectoryType) {
			control = directoryControl(field);
		} else if (type instanceof DateType) {
			control = new DateFormItemFactory().create(form, field, holder, null);
		} else if (type instanceof NumberType) {
			control = new LongFormItemFactory().create(form, field, holder, null);
		} else {
			control = new TextFormItemFactory().create(form, field, holder, null);
		}
		if (!item.isEnabled()) {
			FormStyles.applyStyle(control, item);
		}

		Label message = new Label();
		message.setManaged(false);
		message.setVisible(false);
		FormItemListener shower = new FormItemListener() {
			@Override
			public void onPropertyChanged(FormItem i, FormItem.Property property) {
			}

			@Override
			public void onValueChanged(FormItem i) {
				FormItem.Validation v = i.getValidation();
				boolean shown = v != null && v.getMessage() != null;
				message.setText(shown ? v.getMessage() : null);
				message.setTextFill(shown && v.isError() ? Color.web(FormStyles.ERROR_COLOR.getCssColor()) : Color.GRAY);
				message.setManaged(shown);
				message.setVisible(shown);
			}
		};
		form.addListener(item, shower);
		// The item's validation before it was drawn shows at once.
		shower.onValueChanged(item);
		return new VBox(2, control, message);
	}

	/**
	 * The chosen folder's path and a button that opens a folder chooser.
	 */
	private static Region directoryControl(FormField field) {
		TextField path = new TextField(field.getValue() == null ? null : field.getValue().toString());
		path.setEditable(false);
		HBox.setHgrow(path, Priority.ALWAYS);
		Button choose = new Button("Choose...");
		choose.setOnAction(e -> {
			DirectoryChooser chooser = new DirectoryChooser();
			if (field.getValue() instanceof File && ((File) field.getValue()).isDirectory()) {
				chooser.setInitialDirectory((File) field.getValue());
			}
			File dir = chooser.showDialog(choose.getScene().getWindow());
			if (dir != null) {
				field.setValue(dir);
			}
		});
		field.addChangeListener(() -> path.setText(field.getValue() == null ? null : field.getValue().toString()));
		return new HBox(4, path, choose);
	}
}
