package app.asset;

import arc.gui.jfx.widget.input.TimePicker;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.DatePicker;

/**
 * A date picked in the date-and-time row goes into the field with the picked time.
 */
class DatePickerActionHandler implements EventHandler<ActionEvent> {

	final DateFormItemFactory factory;
	final TimePicker timePicker;
	final DatePicker datePicker;
	final FormField formField;

	DatePickerActionHandler(DateFormItemFactory factory, TimePicker timePicker, DatePicker datePicker, FormField formField) {
		this.factory = factory;
		this.timePicker = timePicker;
		this.datePicker = datePicker;
		this.formField = formField;
	}

	@Override
	public void handle(ActionEvent event) {
		factory.applyDateTime(timePicker, datePicker, formField);
	}
}
