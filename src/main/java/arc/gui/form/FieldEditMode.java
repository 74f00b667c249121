package arc.gui.form;

/**
 * How a field may be edited, against the form's edit mode.
 */
public enum FieldEditMode {
	/** Editable unless the form is in UPDATE mode. */
	EDITABLE_IF_CREATE
}
