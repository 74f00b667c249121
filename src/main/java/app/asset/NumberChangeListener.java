/*
 * Refreshes a form whenever an observed number changes value; it is registered as a JavaFX change
 * listener.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class NumberChangeListener implements ChangeListener<Number> {
	
	final Form form;
	
	public NumberChangeListener(Form form) {
		this.form = form;
	}

	public void onChanged(ObservableValue<? extends Number> observable,
			Number oldValue, Number newValue) {
		// Equal old and new values skip the refresh.
		if (ObjectUtils.equal(oldValue, newValue)) {
			return;
		}
		form.refresh();

	}

	@Override
	public void changed(ObservableValue<? extends Number> observable,
			Number oldValue, Number newValue) {
		onChanged(observable, oldValue, newValue);
		
	}

}
