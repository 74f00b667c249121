/*
 * Stores typed text in a form field, or null when the text is empty. It sets a message when the
 * text is shorter than the listener's minimum length.
 */
package app.asset;

public class MinLengthValidationTask implements Action {

	final String text;
	final TextMinLengthListener listener;

	MinLengthValidationTask(TextMinLengthListener listener, String text) {
		this.listener = listener;
		this.text = text;
	}

	@Override
	public void run() {
		if (Strings.isEmpty(text)) {
			listener.item.setValue(null);
		} else {
			listener.item.setValue(text);
			if (text.length() < listener.minLength) {
				// With a minimum of 3, the text "ab" fills the message in with 3 and 2.
				listener.item.setMessage("The minimum length must be "
						+ listener.minLength + " character(s). The value is "
						+ text.length() + " character(s).");
			}
	
		}
	}
}
