package app.asset;

import arc.gui.form.FormItem;

/**
 * Hears a form item's state and value changes, on the JavaFX thread.
 */
public interface FormItemListener {

	void onPropertyChanged(FormItem item, FormItem.Property property);

	void onValueChanged(FormItem item);
}
