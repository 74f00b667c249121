package app.asset;

import arc.gui.form.FormItem;

/**
 * Hears the items of a form that visits it.
 */
public interface FormItemListener2 {

	void onItemChanged(FormItem item);
}
