/*
 * Mirrors a form item's property and value changes onto a text control.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.gui.form.FormItem.Property;

import javafx.scene.control.TextInputControl;

public class TextFormItemBinder implements FormItemListener {

	final TextInputControl control;
	
	public TextFormItemBinder(TextInputControl control) {
		this.control = control;
	}
	
	@Override
	public void onPropertyChanged(FormItem item, Property property) {
		switch(property) {
		case VISIBILITY:
			control.visibleProperty().set(item.isVisible());
			break;
		case ENABLED:
			// The enabled state maps to editability, so a disabled item stays visible but
			// read-only, and its style is updated to match.
			control.editableProperty().set(item.isEnabled());
			FormStyles.applyStyle(control, item);
			break;
		case FOCUS:
			if (item.isFocusRequested()) {
				control.requestFocus();
			}
			break;
		case SELECT:
			control.selectAll();
			break;
		default:
			break;
		}
	}

	@Override
	public void onValueChanged(FormItem item) {
		// Text is written only when the item's value differs from what the control already shows.
		if (!ObjectUtils.equal(item.getValue(), control.getText())) {
			control.textProperty().set(item.valueAsString());
		}
	}

}
