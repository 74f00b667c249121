package app.asset;

/**
 * Takes the date editor's text, after a key press, into the field.
 */
class DatePickerKeyAction implements Action {

	final DatePickerKeyHandler handler;

	DatePickerKeyAction(DatePickerKeyHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.factory.applyDateTime(handler.timePicker, handler.datePicker, handler.formField);
	}
}
