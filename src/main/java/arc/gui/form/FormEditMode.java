package arc.gui.form;

/**
 * Whether a form creates a new object or updates an existing one.
 */
public enum FormEditMode {
	CREATE, UPDATE
}
