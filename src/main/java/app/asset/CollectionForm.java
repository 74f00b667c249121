/*
 * Builds a create-or-update form for a collection under a parent namespace, shown as a bold
 * "Parent:" line above the form. In create mode the name field gets a validator that asks the
 * server whether the full path already exists. Each valid form change also starts a fresh
 * existence check and cancels any earlier one. onResult builds a new collection from the parent
 * path and name, or updates the given one, then creates or updates it on the server and reports
 * through the supplied callback.
 */
package app.asset;

import arc.gui.form.FieldEditMode;
import arc.gui.form.Form;
import arc.gui.form.FormEditMode;
import arc.mf.dtype.StringType;

import javafx.scene.Node;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class CollectionForm extends FormController implements ResultCallback {

	NamespaceRef2 parent;

	private Collection2 collection;

	private Form form;
	FormField nameField;
	private FormField descriptionField;
	private FormField extraField;
	private VBox container;

	/**
	 * Outstanding existence checks: nameCheck comes from form changes and pendingCheck from the
	 * validator, and each is cleared when its answer arrives.
	 */
	AbstractCommandService nameCheck;
	AbstractCommandService pendingCheck;

	/**
	 * The parent must be non-null, because initForm reads parent.getPath() unconditionally.
	 */
	public CollectionForm(NamespaceRef2 parent, Collection2 collection) {
		this.parent = parent;
		this.collection = collection;

		initForm(parent, collection);
	}

	@Override
	public Node getNode() {
		return container;
	}

	public String getName() {
		return nameField.valueAsString();

	}

	public String getDescription() {
		return descriptionField.valueAsString();
	}

	public String getExtra() {
		if (extraField == null) {
			return null;
		}
		return extraField.valueAsString();
	}

	public String getFolder() {
		return null;
	}

	private void bindNameValidator() {
		nameField.addValidator(new NameValidator3(this));
	}

	/**
	 * Cancels only nameCheck and leaves pendingCheck alone.
	 */
	void cancelPendingCheck() {
		if (nameCheck != null) {
			nameCheck.cancel();
			nameCheck = null;
		}
	}

	void onFormChanged(Form form) {
		// No server check runs while the form is invalid.
		if (!form.getValidity().isValid()) {
			return;
		}
		cancelPendingCheck();

		String name = nameField.valueAsString();

		// The checked path is parent path, slash, name; for example, parent "/a" and name "x" give
		// "/a/x".
		nameCheck = NameChecker.check(
				parent == null ? name : parent.getPath() + "/" + name,
				new NameCheckCallback3(this));
	}

	protected void initForm(NamespaceRef2 parent, Collection2 collection) {
		// A null collection means create mode; otherwise the fields are filled from the collection
		// and the name can only be edited in create mode.
		FormEditMode editMode = (collection == null
				? FormEditMode.CREATE : FormEditMode.UPDATE);
		this.form = new Form(editMode);
		form.setAutoValidate(true);

		form.setListener(new FormReadyListener(this));
		form.addDisposeListener(new DisposeListener(this));

		nameField = new FormField(FieldEditMode.EDITABLE_IF_CREATE,
				new FieldDescriptor("Name", new StringType(20),
						"The unique name of the collection", null, 1, 1));
		if (collection == null) {
			bindNameValidator();
		}

		descriptionField = new FormField(new FieldDescriptor("Description",
				TextType.DEFAULT, "Arbitrary description", null, 0, 1));

		if (collection != null) {
			nameField.setValue(collection.getName());
			descriptionField.setValue(collection.getDescription());
		}

		form.addField(nameField);
		form.addField(descriptionField);

		// Registers the form with the controller base before the display node is built.
		super.setForm(form);

		// Put the parent and the form together ...

		container = new VBox(15);

		Text t1 = new Text("Parent: ");
		t1.setFont(Font.font(null, FontWeight.BOLD, 11));

		Text t2 = new Text(parent.getPath());
		t2.setFont(Font.font(11));

		TextFlow flow = new TextFlow(t1, t2);
		container.getChildren().add(flow);
		container.getChildren().add(form.getNode());
	}

	@Override
	public void onResult(BooleanCallback callback) {
		// We may need to create the collection
		boolean create = collection == null;
		if (create) {
			// Both the path and the name come from the current name field value.
			collection = new Collection2(parent.getPath() + "/" + getName(), getName());
		}

		collection.setDescription(getDescription());
		String extra = getExtra();
		if (extra != null) {
			collection.setShareId(new ShareId(extra));
		}
		String folder = getFolder();
		if (folder != null) {
			collection.setAssetModel(new AssetModelRef(folder));
		}

		ResultCallbackWrapper w = new ResultCallbackWrapper(this, callback);
		if (create) {
			collection.create(new ResponseCallbackAdapter(w));
		} else {
			collection.update(new ResponseCallbackAdapter(w));

		}

	}
}
