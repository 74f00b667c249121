/*
 * Listens to a length property and cuts the wrapped TextField's inner textField down to maxLength
 * characters once its text reaches that length. Notifications where the old and new lengths are
 * equal are ignored.
 */
package app.asset;

import arc.gui.jfx.widget.field.TextField;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class TextFieldLengthLimiter implements ChangeListener<Number>
{
    final int maxLength;
    final TextField field;
    
    public TextFieldLengthLimiter(TextField field, int maxLength)
    {
        this.field = field;
        this.maxLength = maxLength;
    }

    @Override
    public void changed(ObservableValue<? extends Number> property, 
            Number oldLength, Number newLength)
    {
        if (ObjectUtils.equals(oldLength, newLength))
                return;

        // Pasting 12 characters with a limit of 8 keeps the first 8; text of exactly maxLength is
        // written back unchanged.
        if (field.textField.getText().length() >= maxLength)
            field.textField.setText(field.textField.getText().substring(0, maxLength));
    }
}
