package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.DatePicker;

/**
 * A date picked in a date-only picker goes into the field, at the start of its day.
 */
class DatePickerChangeAction implements EventHandler<ActionEvent> {

	final DateFormItemFactory factory;
	final DatePicker datePicker;
	final FormField formField;

	DatePickerChangeAction(DateFormItemFactory factory, DatePicker datePicker, FormField formField) {
		this.factory = factory;
		this.datePicker = datePicker;
		this.formField = formField;
	}

	@Override
	public void handle(ActionEvent event) {
		formField.setValue(DateUtils.toDate(datePicker.getValue()));
	}
}
