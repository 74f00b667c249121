package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Forwards focus gained or lost for the field to the FormFocusListener.
 */
class TextFocusChangeListener implements ChangeListener
{
    final FormFocusListener focusListener;
    final FormField         formField;
    final TextFormItemFactory factory;

    TextFocusChangeListener(TextFormItemFactory tfif, FormFocusListener fl, FormField f)
    {
        factory = tfif;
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

        // focusListener must not be null; the factory attaches this listener only when one exists.
        if ( nval )
            focusListener.focusGained(formField);
        else
            focusListener.focusLost(formField);
    }
}
