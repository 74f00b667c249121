package app.asset;

import arc.gui.jfx.widget.input.TimePicker;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Commits the typed time when a TimePicker's mode changes, so the arrows step what is shown.
 */
public class ModeListener implements ChangeListener {

	final TimePicker picker;

	public ModeListener(TimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void changed(ObservableValue observable, Object oldValue, Object newValue) {
		picker.commitValue();
	}
}
