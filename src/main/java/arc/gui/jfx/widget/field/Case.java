package arc.gui.jfx.widget.field;

/**
 * How a text field shifts the case of what is typed.
 */
public enum Case {
	MIXED, LOWER, TITLE, UPPER
}
