/*
 * Writes the spinner's current value into its form field on each spinner change, the reverse
 * direction of LongFormItemListener.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Puts the spinner's value into the field.
 */
class LongValueChangeListener implements ChangeListener<Number> {

	final LongFormItemFactory factory;
	final LongSpinner spinner;
	final FormField formField;

	LongValueChangeListener(LongFormItemFactory factory, LongSpinner spinner, FormField formField) {
		this.factory = factory;
		this.spinner = spinner;
		this.formField = formField;
	}

	@Override
	public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
		// Reads the spinner itself instead of newValue, so the field gets what the spinner
		// reports.
		formField.setValue(spinner.getValue());
	}
}
