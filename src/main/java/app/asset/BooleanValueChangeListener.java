package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Forwards focus gained or lost for the field to an optional FormFocusListener.
 */
class BooleanValueChangeListener implements ChangeListener
{
    final FormFocusListener focusListener;
    final FormField         formField;

    BooleanValueChangeListener(FormFocusListener fl, FormField f)
    {
        focusListener = fl;
        formField = f;
    }

	@Override
	public void changed(ObservableValue observableValue, Object t, Object t1)
	{
		handleChange(observableValue, (Boolean) t, (Boolean) t1);
	}

	public void handleChange(ObservableValue observable, Boolean oval, Boolean nval)
    {
        // Equal values are ignored, so the listener hears only real transitions.
        if ( ObjectUtils.equals(nval,oval) )
            return;

        // With a null focusListener the change is dropped.
        if ( focusListener != null )
        {
            if ( nval )
                focusListener.focusGained(formField);
            else
                focusListener.focusLost(formField);
        }
    }
}
