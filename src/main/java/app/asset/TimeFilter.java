package app.asset;

import arc.gui.jfx.widget.input.TimePicker;

import java.time.LocalTime;
import java.time.format.DateTimeParseException;

import javafx.util.StringConverter;

/**
 * Converts a TimePicker's text and time; text that is no time gives no time.
 */
public class TimeFilter extends StringConverter<LocalTime> {

	final TimePicker picker;

	public TimeFilter(TimePicker picker) {
		this.picker = picker;
	}

	@Override
	public String toString(LocalTime time) {
		return picker.format(time);
	}

	@Override
	public LocalTime fromString(String text) {
		if (Strings.isBlank(text)) {
			return null;
		}
		try {
			return LocalTime.parse(text);
		} catch (DateTimeParseException e) {
			return null;
		}
	}
}
