package app.asset;

import arc.gui.form.Form;

import javafx.scene.layout.Region;

/**
 * Makes the control of a field.
 */
public interface FormItemFactory {

	Region create(Form form, FormField formField, FormFocusListener focusListener, FormItemContext context);
}
