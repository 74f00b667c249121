/*
 * Keeps a duration editor in step with its form field. A visibility change shows or hides the
 * editor, an enabled change enables or disables it, and a new field value is shown in it.
 */
package app.asset;

import arc.gui.form.FormItem;
import arc.mf.dtype.TimeDuration;

/**
 * Mirrors the field's state and value onto its duration editor.
 */
class DurationBinder implements FormItemListener {

	final TimeDurationFormRenderer renderer;
	final DurationEditor editor;

	DurationBinder(TimeDurationFormRenderer renderer, DurationEditor editor) {
		this.renderer = renderer;
		this.editor = editor;
	}

	@Override
	public void onPropertyChanged(FormItem item, FormItem.Property property) {
		if (property == FormItem.Property.VISIBILITY)
			editor.setVisible(item.isVisible());
		else if (property == FormItem.Property.ENABLED)
			editor.setDisable(!item.isEnabled());
	}

	@Override
	public void onValueChanged(FormItem item) {
		// A value that is not a TimeDuration, null included, leaves the editor's text as it was.
		if (item.getValue() instanceof TimeDuration)
			editor.setValue((TimeDuration) item.getValue());
	}
}
