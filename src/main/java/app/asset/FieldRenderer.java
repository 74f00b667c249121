package app.asset;

import arc.gui.form.Form;

import javafx.scene.layout.Region;

/**
 * Draws the control of one field with the form's validator.
 */
public interface FieldRenderer {

	Region render(Form form, FormField item, FormValidator validator, FormContext context);
}
