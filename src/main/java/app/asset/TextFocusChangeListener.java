/*
 * Relays a text field's focus changes to a FormFocusListener as focusGained or focusLost for its
 * form field.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class TextFocusChangeListener implements ChangeListener
{
    final FormFocusListener focusListener;
    final FormField         formField;
    final TextFormItemFactory factory;

    TextFocusChangeListener(TextFormItemFactory factory, FormFocusListener focusListener, FormField field)
    {
        this.factory = factory;
        this.focusListener = focusListener;
        formField = field;
    }

	@Override
	public void changed(ObservableValue observableValue, Object oldValue, Object newValue)
	{
		handleChange(observableValue, (Boolean) oldValue, (Boolean) newValue);
	}

	public void handleChange(ObservableValue observable, Boolean oval, Boolean nval)
    {
        // Equal old and new values are skipped, so no duplicate callback fires.
        if ( ObjectUtils.equals(nval,oval) )
            return;

        // No null check on focusListener is needed, since TextFormItemFactory attaches this
        // listener only when one exists.
        if ( nval )
            focusListener.focusGained(formField);
        else
            focusListener.focusLost(formField);
    }
}
