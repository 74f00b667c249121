/*
 * Builds the panel that creates a collection under a parent namespace, or updates an existing
 * collection's metadata, and sends the matching create or update request. In create mode a form
 * with name, type and description fields is shown, with a metadata editor beside it when the
 * metadata source has metadata; in update mode only the metadata editor is shown. Name uniqueness
 * is checked asynchronously through NameChecker on two paths, the form-change listener calling
 * checkName and the field's NameValidator, and each keeps its pending request in a shared field so
 * a newer check can cancel an older one. onResult triggers save, which hands the server's answer
 * to CreateCollectionCallback.
 */
package app.asset;

import arc.gui.form.FieldEditMode;
import arc.gui.form.Form;
import arc.gui.form.FormEditMode;
import arc.mf.dtype.BooleanType;
import arc.mf.model.asset.document.MetadataDefinition;
import arc.mf.dtype.StringType;
import arc.mf.widgets.asset.meta.MetadataEditorType;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class CollectionEditor extends FormController implements ResultCallback {
    /**
     * Namespace the collection lives under; its path prefixes the checked name and the create
     * request, and buildLayout reads it without a null check.
     */
    NamespaceRef2 parent;
    /**
     * Null means create mode; this one value selects the form edit mode, the layout and which
     * service and keys save uses.
     */
    Asset collection;
    /**
     * Built only in create mode, so save treats a null form as "no name, type or description to
     * send".
     */
    Form form;
    FormField nameField;
    private FormField descriptionField;
    private FormField typeField;
    private FormField uniqueIndexField;
    private VBox root;
    /**
     * Pending check started by checkName; cancelled by cancelNameCheck, FormCancelListener and
     * NameValidator, and cleared by NameCheckCallback when it answers.
     */
    AbstractCommandService nameCheckRequest;
    /**
     * Pending check started by NameValidator for the name field; NameExistsCallback3 clears it
     * when the answer arrives.
     */
    AbstractCommandService nameCheckRequestFromField;
    private VBox fieldsBox;
    private Pane metaPane;
    /**
     * Null when the metadata source has no metadata, in which case save sends no meta element.
     */
    MetadataEditor metaEditor;
    private Pane contentPane;
    private AssetType entity;
    /**
     * When set, save adds its id as pid on create, but only if an entity type is also set.
     */
    AssetIdentity parentObject;
    private boolean licenced;
    private boolean uniqueNameIndex;
    AssetConsumer pageHolder;
    ListenerList listeners = new ListenerList();
    private MetaSourcePanel metaSource;

    /**
     * Fields are assigned before buildLayout because the layout reads collection, entity and
     * metaSource to choose what to build.
     */
    public CollectionEditor(NamespaceRef2 parent, Asset collection, AssetType entity, MetaSourcePanel metaSource) {
        this.parent = parent;
        this.collection = collection;
        this.entity = entity;
        this.metaSource = metaSource;
        this.buildLayout();
    }

    @Override
    public Node getNode() {
        return this.root;
    }

    /**
     * The three getters read form fields that exist only after buildForm, which runs only in
     * create mode; save calls them only when form is non-null.
     */
    public String getName() {
        return this.nameField.valueAsString();
    }

    public String getType() {
        return this.typeField.valueAsString();
    }

    public String getDescription() {
        return this.descriptionField.valueAsString();
    }

    private void bindNameValidator() {
        this.nameField.addValidator(new NameValidator(this));
    }

    /**
     * Nulling the field after cancelling lets later checks and callbacks see that nothing is
     * pending.
     */
    void cancelNameCheck() {
        if (this.nameCheckRequest != null) {
            this.nameCheckRequest.cancel();
            this.nameCheckRequest = null;
        }

    }

    void checkName(Form form) {
        // Only a form that already passes its own validation triggers the server check. The full
        // name joins path and name, e.g. parent "/projects" and name "alpha" give
        // "/projects/alpha".
        if (form.getValidity().isValid()) {
            this.cancelNameCheck();
            String nameValue = this.nameField.valueAsString();
            String fullName = this.parent == null ? nameValue : this.parent.getPath() + "/" + nameValue;
            this.nameCheckRequest = NameChecker.check(fullName, new NameCheckCallback(this));
        }
    }

    private void buildForm() {
        // CREATE versus UPDATE governs fields marked EDITABLE_IF_CREATE, such as the name field.
        FormEditMode formEditMode = this.collection == null ? FormEditMode.CREATE : FormEditMode.UPDATE;
        this.form = new Form(formEditMode);
        this.form.setAutoValidate(true);
        // Every form change runs checkName, and disposing the form cancels any pending name check,
        // so no request is left running after close.
        this.form.setListener(new FormInitListener(this));
        this.form.addDisposeListener(new FormCancelListener(this));
        this.nameField = new FormField(FieldEditMode.EDITABLE_IF_CREATE, new FieldDescriptor("Name", new StringType(20), "The unique name of the collection", null, 1, 1));
        // The async uniqueness validator is attached only when creating.
        if (this.collection == null) {
            this.bindNameValidator();
        }

        // Type choices and existence checks come from the server through TypeChoiceProvider, and
        // TypeNameValidator2 also validates the entered value.
        this.typeField = new FormField("Type", new LicenceType(new TypeChoiceProvider(this)),
                "An explicit MIME type for the asset. If not specified, then the server will ascertain the type.", 0, 1);
        this.typeField.addValidator(new TypeNameValidator2(this));
        FieldOptions typeFieldOptions = new FieldOptions();
        typeFieldOptions.setMaxLength(200);
        this.typeField.setOptions(typeFieldOptions);
        this.descriptionField = new FormField(new FieldDescriptor("Description", TextType.DEFAULT, "Arbitrary description", null, 0, 1));
        this.uniqueIndexField = new FormField(FieldEditMode.EDITABLE_IF_CREATE,
                new FieldDescriptor("Unique Name Index", BooleanType.DEFAULT, "Whether or not the collection has a unique name index", null, 0, 1));
        if (this.collection != null) {
            this.nameField.setValue(this.collection.getName());
            this.descriptionField.setValue(this.collection.getDescription());
        }

        // Only these three fields are placed on the form; their order here is their display order.
        this.form.addField(this.nameField);
        this.form.addField(this.typeField);
        this.form.addField(this.descriptionField);
        super.setForm(this.form);
    }

    protected void buildLayout() {
        // Create mode builds the form; update mode relies entirely on the metadata editor.
        boolean fieldEditable = this.collection == null;
        boolean showMetadata = this.metaSource != null && this.metaSource.hasMetadata();
        if (fieldEditable) {
            this.fieldsBox = new VBox(10.0D);
            this.buildForm();
            this.nameField.setEditable(true);
            this.fieldsBox.getChildren().add(this.form.getNode());
            PaddingUtils.setPadding(this.fieldsBox, 10.0D);
        }

        if (showMetadata) {
            // Without an entity type no metadata definitions are passed to the editor.
            List<MetadataDefinition> assetMetas = this.entity == null ? null : this.entity.getMetadata();
            this.metaEditor = MetadataEditor.create(this.parent, this.metaSource, this.collection, assetMetas, null, MetadataEditorType.BASIC);
            // RefreshListener3 lets the editor react to changes in the metadata editor.
            this.metaEditor.addListener(new RefreshListener3(this));
            this.metaPane = this.metaEditor.getPanel();
        }

        // Creating shows the form, with the metadata editor beside it when present; updating shows only metadata.
        if (fieldEditable) {
            // Metadata editor goes on the left and the form on the right, 15 pixels apart.
            if (showMetadata) {
                this.contentPane = new HBox(15.0D);
                this.contentPane.getChildren().addAll(new Node[]{this.metaPane, this.fieldsBox});
            } else {
                this.contentPane = this.fieldsBox;
            }
        } else {
            // In update mode metaPane is null when there is no metadata, so contentPane stays null
            // and only the parent label is added below.
            this.contentPane = this.metaPane;
        }

        if (this.collection != null && this.nameField != null) {
            this.bindNameValidator();
        }

        // The status provider is set whether or not a form was built.
        this.setStatusProvider(new CollectionStatusProvider(this));
        this.root = new VBox(15.0D);
        // The parent path always heads the panel as a bold "Parent: " label followed by the path
        // in 11-point text.
        Text parentLabel = new Text("Parent: ");
        parentLabel.setFont(Font.font(null, FontWeight.BOLD, 11.0D));
        Text parentPath = new Text(this.parent.getPath());
        parentPath.setFont(Font.font(11.0D));
        TextFlow parentFlow = new TextFlow(new Node[]{parentLabel, parentPath});
        this.root.getChildren().add(parentFlow);
        if (this.contentPane != null) {
            this.root.getChildren().add(this.contentPane);
        }
    }

    @Override
    public void onResult(BooleanCallback booleanCallback) {
        this.save(booleanCallback);
    }

    private void save(BooleanCallback booleanCallback) {
        ServerRequest serverRequest = new ServerRequest();
        // Create keys the request by the parent namespace path; update keys it by collection id
        // and sets replace-all-meta, so the metadata sent replaces everything stored rather than
        // merging.
        if (this.collection == null) {
            serverRequest.add("namespace", this.parent.getPath());
            serverRequest.addWithAttributes("collection", new String[]{"unique-name-index", "true"}, "true");
        } else {
            serverRequest.add("id", this.collection.getId());
            serverRequest.addBoolean("replace-all-meta", true);
        }

        if (this.metaEditor != null) {
            // These flags let the server take metadata the editor itself marks as incomplete or
            // invalid.
            if (this.metaEditor.hasIncompleteMeta()) {
                serverRequest.addBoolean("allow-incomplete-meta", true);
            }

            if (this.metaEditor.hasInvalidMeta()) {
                serverRequest.addBoolean("allow-invalid-meta", true);
            }

            // push and pop nest the editor's elements inside a "meta" element; pop must follow so
            // later keys land at the top level.
            serverRequest.push("meta");
            this.metaEditor.populateRequest(serverRequest);
            serverRequest.pop();
        }

        String name = this.form == null ? null : this.getName();
        String type = this.form == null ? null : this.getType();
        String description = this.form == null ? null : this.getDescription();
        if (name != null) {
            serverRequest.add("name", name);
        }

        // Model and pid are only meaningful on create and only when an entity type was chosen.
        if (this.collection == null && this.entity != null) {
            serverRequest.add("model", this.entity.getQualifiedName());
            if (this.parentObject != null) {
                serverRequest.add("pid", this.parentObject.getId());
            }
        }

        if (type != null) {
            serverRequest.add("type", type);
        }

        if (description != null) {
            serverRequest.add("description", description);
        }

        if (this.collection == null) {
            // Both extra flags are sent only on create and only when true.
            if (this.uniqueNameIndex) {
                serverRequest.addBoolean("collection", this.uniqueNameIndex);
            }

            if (this.licenced) {
                serverRequest.addBoolean("licence", this.licenced);
            }
        }

        (this.collection == null ? CollectionServices.CREATE : CollectionServices.UPDATE).execute(serverRequest.build(), new CreateCollectionCallback(this, booleanCallback)).send();
    }
}
