package app.asset;

/**
 * Puts typed text into the field; empty text clears it.
 */
class TextValueChangeAction implements Action {

	final TextChangeListener listener;
	final String text;

	TextValueChangeAction(TextChangeListener listener, String text) {
		this.listener = listener;
		this.text = text;
	}

	@Override
	public void run() {
		listener.formField.setValue(Strings.isEmpty(text) ? null : text);
	}
}
