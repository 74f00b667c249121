package arc.gui.jfx.widget.input;

/**
 * The part of the time that the arrows of a TimePicker step.
 */
public enum Mode {
	HOURS, MINUTES, SECONDS
}
