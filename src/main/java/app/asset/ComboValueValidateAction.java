/*
 * Reconciles a form field with its ComboBox once the field no longer holds the captured value. The
 * field first takes the selected item; failing that, the combo reverts to the default; failing
 * both, the field is cleared and flagged with an error.
 */
package app.asset;

import javafx.scene.control.ComboBox;

class ComboValueValidateAction implements Action
{
    final Object value;
    final FormField field;
    final ComboBox comboBox;
    final Object defaultValue;

    ComboValueValidateAction(Object val, FormField f, ComboBox cb, Object def)
    {
        value = val;
        field = f;
        comboBox = cb;
        defaultValue = def;
    }

    @Override
    public void run()
    {
        if ( ! ObjectUtils.equals(value, field.getValue()) )
        {

            if ( comboBox.getSelectionModel().getSelectedIndex() >= 0 )
                field.setValue(comboBox.getSelectionModel().getSelectedItem());
            else if ( defaultValue != null )
                comboBox.setValue(defaultValue);
            else
            {
                field.setValue(null);
                field.setError("Not a valid " + field.label() + " value");
            }
        }
    }
}
