package app.asset;

import arc.gui.form.Form;

/**
 * Hears that a form's items changed.
 */
public interface FormListener2 {

	void onFormChanged(Form form);
}
