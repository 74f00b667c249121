/*
 * Builds the ordinary text field item and adds a key-typed filter, so only characters a
 * DecimalInputFilter accepts reach the field.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.scene.control.TextField;

public class FilteredTextFieldFactory extends TextFormItemFactory
{
    @Override
    public TextField create(Form form, FormField formField, FormFocusListener focusListener, FormItemContext context)
    {
        TextField textField = super.create(form, formField, focusListener, context);

        DecimalInputFilter cf = new DecimalInputFilter(Integer.MAX_VALUE);

        // Key-typed events are used because only they carry the typed character.
        textField.setOnKeyTyped(new CharacterFilterKeyHandler(this,textField,cf));

        return textField;
    }
}
