package app.asset;

/**
 * Hears a field's control gain or lose the focus.
 */
public interface FormFocusListener {

	void focusGained(FormField field);

	void focusLost(FormField field);
}
