/*
 * Copies each new duration from the editor into the form field. A null value, which the editor
 * gives for blank or unparseable text, is passed on as null.
 */
package app.asset;

import arc.mf.dtype.TimeDuration;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Puts the edited length of time into the field.
 */
class DurationChangeListener implements ChangeListener<TimeDuration> {

	final TimeDurationFormRenderer renderer;
	final FormField item;

	DurationChangeListener(TimeDurationFormRenderer renderer, FormField item) {
		this.renderer = renderer;
		this.item = item;
	}

	@Override
	public void changed(ObservableValue<? extends TimeDuration> observable, TimeDuration oldValue, TimeDuration newValue) {
		item.setValue(newValue);
	}
}
