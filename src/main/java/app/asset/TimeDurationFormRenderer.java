/*
 * Builds a duration editor for a form field in the unit of the field's type, preset to the field's
 * value or the type's default. It registers a listener on the editor and a binder on the form for
 * this field.
 */
package app.asset;

import arc.gui.form.Form;
import arc.mf.dtype.TimeDuration;

import javafx.scene.layout.Region;

public class TimeDurationFormRenderer implements FieldRenderer {

	@Override
	public Region render(Form form, FormField item,
			FormValidator validator, FormContext context) {
			// The cast requires the field's type to be a DurationDefinition; any other type throws
			// ClassCastException.
			DurationDefinition type = (DurationDefinition) item.descriptor().getType();
			DurationEditor editor = new DurationEditor(type.getUnit());
			if (item.getValue() == null) {
				editor.setValue(type.getDefaultValue());
			} else {
				editor.setValue((TimeDuration)item.getValue());
			}
			editor.addListener(new DurationChangeListener(this, item));
			
			form.addListener(item, new DurationBinder(this, editor));
			return editor;
	}

}
