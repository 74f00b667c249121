package app.asset;

import arc.gui.form.FieldEditMode;
import arc.gui.form.FormItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A form item whose value its validators check. A validation runs on each change; a validator
 * may answer later, from another thread, through its ValidationResponse.
 */
public class FormField<T> extends FormItem {

	private final List<Validator> validators = new ArrayList<>();
	private Object originalValue;
	private boolean valueSet;
	private int pending;
	private int round;
	private boolean readOnly;
	private FieldOptions options;

	public FormField(FieldEditMode editMode, FieldDescriptor descriptor) {
		super(editMode, descriptor);
	}

	public FormField(String name, FieldType type, String description) {
		this(name, type, description, 1, 1);
	}

	public FormField(String name, FieldType type, String description, int minOccurs, int maxOccurs) {
		this(null, new FieldDescriptor(name, type, description, null, minOccurs, maxOccurs));
	}

	/**
	 * The field shows its value and can't be edited.
	 */
	public void setReadOnly() {
		readOnly = true;
	}

	@Override
	public boolean isReadOnly(arc.gui.form.FormEditMode mode) {
		return readOnly || super.isReadOnly(mode);
	}

	/**
	 * The action runs on each change of the value.
	 */
	public void addChangeListener(Action2 action) {
		Object[] last = { getValue() };
		addListener(new FormItemListener() {
			@Override
			public void onPropertyChanged(FormItem item, FormItem.Property property) {
			}

			@Override
			public void onValueChanged(FormItem item) {
				if (!java.util.Objects.equals(last[0], getValue())) {
					last[0] = getValue();
					action.apply();
				}
			}
		});
	}

	public Object getValueOr(Object dflt) {
		Object v = getValue();
		return v == null ? dflt : v;
	}

	public FormField(FieldDescriptor descriptor) {
		this(null, descriptor);
	}

	/**
	 * An editable field takes input; one that is not shows its value only.
	 */
	public void setEditable(boolean editable) {
		setEnabled(editable);
	}

	public void setOptions(FieldOptions options) {
		this.options = options;
	}

	@Override
	public T getValue() {
		return (T) super.getValue();
	}

	/**
	 * The value held at the first validation (one set before the field joins a form, else none),
	 * against which later changes are compared.
	 */
	public Object getOriginalValue() {
		return originalValue;
	}

	public void setValues(List values) {
		setValue(values == null ? null : new ArrayList(values));
	}

	public void addValidator(Validator validator) {
		validators.add(validator);
	}

	public FieldLayout getLayout() {
		return null;
	}

	public Dimensions maxSize() {
		return null;
	}

	public void addHandler(FormItemListener handler) {
		addListener(handler);
	}

	@Override
	protected synchronized boolean isPending() {
		return pending > 0;
	}

	@Override
	protected void validate() {
		int current;
		synchronized (this) {
			current = ++round;
			pending = validators.size();
			if (!valueSet) {
				valueSet = true;
				originalValue = getValue();
			}
		}
		super.validate();
		if (descriptor().getType() instanceof DateType && getValue() != null && !(getValue() instanceof java.util.Date)) {
			setError("Not a valid date.");
		}
		if (descriptor().getType() instanceof DirectoryType && getValue() == null) {
			setError("Choose a folder.");
		}
		for (Validator v : validators) {
			v.validate(this, new ValidationResponse(this, current));
		}
	}

	/**
	 * A validator's answer; one of an earlier round is dropped.
	 */
	void answered(int answerRound, String error) {
		synchronized (this) {
			if (answerRound != round || pending == 0) {
				return;
			}
			pending--;
		}
		if (error != null) {
			setError(error);
		} else {
			setValidation(getValidation());
		}
	}
}
