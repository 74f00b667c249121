package arc.gui.form;

import app.asset.FieldDescriptor;
import app.asset.FormItemListener;
import app.asset.ValueHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One item of a form: a described value with its state (enabled, visible, focus, validation).
 * Changes reach the item's listeners on the JavaFX thread.
 */
public class FormItem {

	public enum Property {
		VISIBILITY, ENABLED, FOCUS, SELECT
	}

	/**
	 * The outcome of the last validation: an error, or a note that is not one.
	 */
	public static class Validation extends app.asset.StatusResult {
		private final boolean error;
		private final String message;

		Validation(boolean error, String message) {
			super(!error, message);
			this.error = error;
			this.message = message;
		}

		public boolean isError() {
			return error;
		}

		public String getMessage() {
			return message;
		}
	}

	private final FieldEditMode editMode;
	private final FieldDescriptor descriptor;
	private Object value;
	private boolean enabled = true;
	private boolean visible = true;
	private boolean focusRequested;
	private boolean required;
	private volatile Validation validation;
	private final List<FormItemListener> listeners = new CopyOnWriteArrayList<>();
	Form form;

	protected FormItem(FieldEditMode editMode, FieldDescriptor descriptor) {
		this.editMode = editMode;
		this.descriptor = descriptor;
	}

	public FieldDescriptor descriptor() {
		return descriptor;
	}

	public String label() {
		return descriptor == null ? null : descriptor.name();
	}

	/**
	 * An EDITABLE_IF_CREATE item is read-only in a form that updates; a form without a mode edits.
	 */
	public boolean isReadOnly(FormEditMode mode) {
		return editMode == FieldEditMode.EDITABLE_IF_CREATE && mode == FormEditMode.UPDATE;
	}

	/**
	 * The focus listener of the item's control; none by default.
	 */
	public ValueHolder valueHolder() {
		return null;
	}

	public String helpText() {
		return null;
	}

	public String helpResource() {
		return null;
	}

	public Object getValue() {
		return value;
	}

	public String valueAsString() {
		return value == null ? null : value.toString();
	}

	/**
	 * Sets the value; a different value is validated and reported to the listeners.
	 */
	public void setValue(Object value) {
		if (java.util.Objects.equals(this.value, value)) {
			return;
		}
		this.value = value;
		if (form == null || form.isAutoValidate()) {
			validate();
		}
		fireValueChanged();
	}

	/**
	 * A required item needs a value, as a mandatory one does.
	 */
	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		fireProperty(Property.ENABLED);
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isFocusRequested() {
		return focusRequested;
	}

	public Validation getValidation() {
		return validation;
	}

	/**
	 * Shows a note on the item; the value stays valid.
	 */
	public void setMessage(String message) {
		setValidation(new Validation(false, message));
	}

	public void setError(String message) {
		setValidation(new Validation(true, message));
	}

	protected void setValidation(Validation validation) {
		this.validation = validation;
		fireValueChanged();
	}

	/**
	 * Whether the item holds a value its descriptor accepts: a mandatory item needs one, and the
	 * last validation must be no error.
	 */
	boolean isValid() {
		if (isPending()) {
			return false;
		}
		if ((required || descriptor != null && descriptor.isMandatory()) && (value == null || "".equals(value))) {
			return false;
		}
		return validation == null || !validation.isError();
	}

	/**
	 * Whether a validation is still running.
	 */
	protected boolean isPending() {
		return false;
	}

	/**
	 * Runs the item's validators; the item itself has none.
	 */
	protected void validate() {
		validation = null;
	}

	public void addListener(FormItemListener l) {
		listeners.add(l);
	}

	void fireProperty(Property property) {
		Form.onFx(() -> {
			for (FormItemListener l : listeners) {
				l.onPropertyChanged(this, property);
			}
		});
	}

	protected void fireValueChanged() {
		Form.onFx(() -> {
			for (FormItemListener l : listeners) {
				l.onValueChanged(this);
			}
			if (form != null) {
				form.fireChanged();
			}
		});
	}
}
