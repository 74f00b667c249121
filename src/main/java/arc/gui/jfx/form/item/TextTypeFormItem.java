package arc.gui.jfx.form.item;

import app.asset.FormField;

import javafx.scene.control.TextArea;
import javafx.scene.layout.Region;

/**
 * Shows a text field's value read-only, wrapped, at a given height; it follows the value.
 */
public class TextTypeFormItem {

	public static Region create(FormField field, double height) {
		TextArea area = new TextArea(field.valueAsString());
		area.setEditable(false);
		area.setWrapText(true);
		area.setPrefHeight(height);
		field.addChangeListener(() -> area.setText(field.valueAsString()));
		return area;
	}
}
