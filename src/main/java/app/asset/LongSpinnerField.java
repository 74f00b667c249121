package app.asset;

/**
 * A LongSpinner of a form field: text the spinner rejects marks the field in error.
 */
class LongSpinnerField extends LongSpinner {

	final FormField formField;

	LongSpinnerField(Long value, long minimum, long maximum, FormField formField) {
		super(value, minimum, maximum);
		this.formField = formField;
	}

	@Override
	protected void onInvalidText(String mistakenInput) {
		formField.setError("Not a number between " + minimum + " and " + maximum + ": " + mistakenInput);
	}
}
