/*
 * Reacts to a Boolean property change on an enumeration ComboBox by queuing an
 * EnumComboClickAction on a BackgroundTask, which reloads the combo's items.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ComboBox;

class EnumComboChangeListener implements ChangeListener
{
    final ComboBox            comboBox;
    final DataLoader        loader;

    EnumComboChangeListener(ComboBox comboBox, DataLoader loader)
    {
        this.comboBox = comboBox;
        this.loader = loader;
    }

    @Override
	public void changed(ObservableValue observableValue, Object t, Object t1)
	{
		handleChange(observableValue, (Boolean) t, (Boolean) t1);
	}

	public void handleChange(ObservableValue observable, Boolean oval, Boolean nval)
    {
        // Old and new values are not compared, so a change either way triggers a load.
        BackgroundTask.submit("Mouse click in EnumationTypeFormItem",new EnumComboClickAction(this));
    }
}
