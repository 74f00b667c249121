/*
 * On each text change, validates the new text against a minimum length by submitting a
 * MinLengthValidationTask to run in the background.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class TextMinLengthListener implements ChangeListener<String> {

	final FormField item;
	final int minLength;

	public TextMinLengthListener(FormField item, int minLength) {
		this.item = item;
		this.minLength = minLength;
	}

	public void onChanged(
			ObservableValue<? extends String> observable, String oldValue, String newValue) {

		// Unchanged text submits nothing; the task reads the field and the minimum through this
		// listener.
		if (ObjectUtils.equal(oldValue, newValue)) {
			return;
		}
		
		BackgroundTask.submit("TextTypeFormItem text changed", new MinLengthValidationTask(this, newValue)); 

	}

	@Override
	public void changed(ObservableValue<? extends String> observable,
			String oldValue, String newValue) {
		onChanged(observable, oldValue, newValue);
		
	}

}
