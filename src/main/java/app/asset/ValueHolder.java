package app.asset;

/**
 * Holds the value of one entry, and hears its field's control gain or lose the focus.
 */
public class ValueHolder implements FormFocusListener {

	@Override
	public void focusGained(FormField field) {
	}

	@Override
	public void focusLost(FormField field) {
	}
}
