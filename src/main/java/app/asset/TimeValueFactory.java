/*
 * Spinner value factory for a TimePicker: each step reads the picker's current mode and moves only
 * that part of the time, and decrement reuses increment with negated steps.
 */
package app.asset;

import arc.gui.jfx.widget.input.Mode;
import arc.gui.jfx.widget.input.TimePicker;

import java.time.LocalTime;

import javafx.scene.control.SpinnerValueFactory;

/**
 * Steps a TimePicker's time by the part its mode names; no time steps from midnight.
 */
public class TimeValueFactory extends SpinnerValueFactory<LocalTime> {

	final TimePicker picker;

	public TimeValueFactory(TimePicker picker, TimeFilter converter, LocalTime initialValue) {
		this.picker = picker;
		setConverter(converter);
		setValue(initialValue);
	}

	@Override
	public void decrement(int steps) {
		increment(-steps);
	}

	@Override
	public void increment(int steps) {
		// A missing value counts as midnight, so one step back in hour mode gives 23:00, since
		// LocalTime wraps around the day.
		LocalTime time = getValue() == null ? LocalTime.MIDNIGHT : getValue();
		Object mode = picker.modeProperty.get();
		if (mode == Mode.HOURS) {
			time = time.plusHours(steps);
		} else if (mode == Mode.MINUTES) {
			time = time.plusMinutes(steps);
		} else {
			// Any other mode, null included, steps seconds.
			time = time.plusSeconds(steps);
		}
		setValue(time);
	}
}
