package app.asset;

import arc.gui.jfx.widget.input.TimePicker;

import java.util.function.UnaryOperator;

import javafx.scene.control.TextFormatter.Change;

/**
 * Lets an edit of a TimePicker's text through only where the new text fits the time pattern.
 */
public class TimeConverter implements UnaryOperator<Change> {

	final TimePicker picker;
	final String pattern;

	public TimeConverter(TimePicker picker, String pattern) {
		this.picker = picker;
		this.pattern = pattern;
	}

	@Override
	public Change apply(Change change) {
		String text = change.getControlNewText();
		return text.isEmpty() || text.matches(pattern) ? change : null;
	}
}
