/*
 * Turns a Boolean property change, such as a focus flag, into focusGained or focusLost calls on a
 * FormFocusListener for one form field. If the listener is null, every change is ignored.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class BooleanValueChangeListener implements ChangeListener
{
    final FormFocusListener focusListener;
    final FormField         formField;

    BooleanValueChangeListener(FormFocusListener focusListener, FormField formField)
    {
        this.focusListener = focusListener;
        this.formField = formField;
    }

	@Override
	public void changed(ObservableValue observableValue, Object oldValue, Object newValue)
	{
		handleChange(observableValue, (Boolean) oldValue, (Boolean) newValue);
	}

	public void handleChange(ObservableValue observable, Boolean oval, Boolean nval)
    {
        // An unchanged value returns early, so no duplicate focus callback fires.
        if ( ObjectUtils.equals(nval,oval) )
            return;

        if ( focusListener != null )
        {
            if ( nval )
                focusListener.focusGained(formField);
            else
                focusListener.focusLost(formField);
        }
    }
}
