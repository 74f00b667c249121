package app.asset;

/**
 * Takes the time editor's value, after a key press, into the field.
 */
class TimePickerKeyAction implements Action {

	final TimePickerKeyHandler handler;

	TimePickerKeyAction(TimePickerKeyHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.factory.applyDateTime(handler.timePicker, handler.datePicker, handler.formField);
	}
}
