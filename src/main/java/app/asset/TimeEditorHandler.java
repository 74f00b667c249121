package app.asset;

import arc.gui.jfx.widget.input.Mode;
import arc.gui.jfx.widget.input.TimePicker;

import javafx.event.EventHandler;
import javafx.scene.input.InputEvent;

/**
 * Sets a TimePicker's mode from where the caret stands: before the first colon the hours, before
 * the second the minutes, else the seconds.
 */
public class TimeEditorHandler implements EventHandler<InputEvent> {

	final TimePicker picker;

	public TimeEditorHandler(TimePicker picker) {
		this.picker = picker;
	}

	@Override
	public void handle(InputEvent event) {
		String text = picker.getEditor().getText();
		int caret = picker.getEditor().getCaretPosition();
		int first = text.indexOf(':');
		int second = first < 0 ? -1 : text.indexOf(':', first + 1);
		if (first < 0 || caret <= first) {
			picker.modeProperty.set(Mode.HOURS);
		} else if (second < 0 || caret <= second) {
			picker.modeProperty.set(Mode.MINUTES);
		} else {
			picker.modeProperty.set(Mode.SECONDS);
		}
	}
}
