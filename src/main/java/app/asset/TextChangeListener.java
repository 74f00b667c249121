package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class TextChangeListener implements ChangeListener
{
    final FormField formField;
    final TextFormItemFactory factory;

    TextChangeListener(TextFormItemFactory factory, FormField field)
    {
        this.factory = factory;
        formField = field;
    }

	@Override
	public void changed(ObservableValue observableValue, Object oldValue, Object newValue)
	{
		handleChange(observableValue, (String) oldValue, (String) newValue);
	}

	public void handleChange(ObservableValue observable, String oval, String nval)
    {
        // Unchanged text starts no task.
        if ( ObjectUtils.equals(oval,nval) )
            return;

        // The new text is applied to the field at once, so OK never acts on an older value and
        // two keystrokes' values cannot land out of order.
        new TextValueChangeAction(this,nval).run();
    }
}
