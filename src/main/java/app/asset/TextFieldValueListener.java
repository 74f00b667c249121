/*
 * Passes real text changes to the wrapped TextField's onTextChanged with both values cast to
 * String. A notification is skipped when ObjectUtils.equals reports the old and new values equal.
 */
package app.asset;

import arc.gui.jfx.widget.field.TextField;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class TextFieldValueListener implements ChangeListener
{
    final TextField field;

    public TextFieldValueListener(TextField field)
    {   this.field = field; }

    @Override
    public void changed(ObservableValue property, 
            Object old_text, Object new_text)
    {
        if (ObjectUtils.equals(old_text, new_text))
            return;

        field.onTextChanged(property, (String) old_text, (String) new_text);
    }
}
