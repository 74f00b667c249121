/*
 * Builds a form with three optional text fields (name, type and description) and reads their
 * values back as strings. A blank value comes back as null. Callers can make the name read-only,
 * fill it in, and hear of edits through the form's listener.
 */
package app.asset;

import arc.gui.form.Form;
import arc.mf.dtype.StringType;

/**
 * The name, type and description of the assets an import creates.
 */
class AssetDetailsForm extends FormController {

	final Asset parent;
	final FormField<String> nameField;
	final FormField<String> typeField;
	final FormField<String> descriptionField;

	AssetDetailsForm(Asset parent, boolean create, AssetType assetType) {
		this.parent = parent;
		Form form = new Form();
		nameField = new FormField<>(null, new FieldDescriptor("Name", new StringType(255), "The name of the asset.", null, 0, 1));
		typeField = new FormField<>(null, new FieldDescriptor("Type", new StringType(255), "The MIME type of the asset(s).", null, 0, 1));
		descriptionField = new FormField<>(null, new FieldDescriptor("Description", new StringType(1024), "A description of the asset(s).", null, 0, 1));
		form.addField(nameField);
		form.addField(typeField);
		form.addField(descriptionField);
		// The form is set only after all three fields are on it, so it is complete from the start.
		setForm(form);
	}

	/**
	 * Lets the caller fix a name it has chosen while still showing it.
	 */
	void setNameEditable(boolean editable) {
		nameField.setEnabled(editable);
	}

	void setName(String name) {
		nameField.setValue(name);
	}

	void addChangeListener(FormListener2 listener) {
		// The listener is given to the form, which hears of changes to its fields.
		getForm().setListener(listener);
	}

	String name() {
		return text(nameField);
	}

	String type() {
		return text(typeField);
	}

	String description() {
		return text(descriptionField);
	}

	/**
	 * Null and "" both come back as null, so callers test for null only: "" gives null, while "a"
	 * gives "a".
	 */
	private static String text(FormField field) {
		String v = field.valueAsString();
		return (v == null || v.isEmpty()) ? null : v;
	}
}
