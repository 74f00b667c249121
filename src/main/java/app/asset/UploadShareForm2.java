/*
 * Form for creating an upload share on a collection. The constructor builds the fields and, when
 * both licence services are available, starts loading valid licences into the selectable list. On
 * submission, onResult reads the invitation and field values into an UploadShareable and creates
 * it. UploadShareResponseHandler then reports the outcome and, for a created share, resolves it so
 * that UploadShareCreatedDialog is queued on the JavaFX application thread. InvitationItemListener
 * writes the invitation field, and LicenceListCallback writes the licences list.
 */
package app.asset;

import arc.gui.form.Form;
import arc.mf.dtype.BooleanType;
import arc.mf.dtype.StringType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.stage.Window;

public class UploadShareForm2 extends FormController implements ResultCallback {

	private NamespaceRef2 collection;

	Window window;

	private Form form;
	private FormField nameField;
	private FormField descriptionField;
	/**
	 * Set by InvitationItemListener during onResult; stays null until a submission includes an
	 * email.
	 */
	Invitee invitation;

	private FormField validFromField;
	private FormField validToField;
	private FormField passwordField;
	private FormField maxSizeField;
	private FormField uniqueCollectionField;
	private FormField licencesField;

	private LicenceType licenceType;

	/**
	 * Filled by LicenceListCallback with each loaded licence.
	 */
	List licences;

	public UploadShareForm2(Window window, NamespaceRef2 collection) {
		this.licences = new ArrayList();
		this.window = window;
		this.collection = collection;
		this.buildForm();
	}

	public String getName() {
		return (String) this.nameField.getValue();
	}

	public String getDescription() {
		return (String) this.descriptionField.getValue();
	}

	public Date getValidFrom() {
		return (Date) this.validFromField.getValue();
	}

	public Date getValidTo() {
		return (Date) this.validToField.getValue();
	}

	public String getPassword() {
		return (String) this.passwordField.getValue();
	}

	/**
	 * Null when no size is entered; onResult then leaves the share's max size unset.
	 */
	public Long getMaxSize() {
		return (Long) this.maxSizeField.getValue();
	}

	public boolean isUniqueCollection() {
		return (Boolean) this.uniqueCollectionField.getValue();
	}

	/**
	 * Builds a fresh list of LicenceRefs from the values of the selected LicenceEntry items; with
	 * no selection it returns an empty list.
	 */
	public List getLicences() {
		List list = new ArrayList();
		if (this.licencesField.getValue() != null) {
			for (LicenceEntry entry : (List<LicenceEntry>) licencesField.getValue()) {
				list.add(new LicenceRef((String) entry.getValue()));
			}
		}
		return list;
	}

	private void buildForm() {
		form = new Form();

		nameField = new FormField("Name", new StringType(), "The name of the upload share. This will be displayed in the upload invitation.");
		form.addField(nameField);

		descriptionField = new FormField("Description", new StringType(),
				"Describes the upload share. This will be displayed in the upload invitation.", 0, 1);
		form.addField(descriptionField);

		validFromField = new FormField("Valid From", DateType.DATE_TIME,
				"The date and time at which the upload share becomes active.  If not specified the share will become active immediately.", 0, 1);
		form.addField(validFromField);

		validToField = new FormField("Valid To", DateType.DATE_TIME,
				"The date and time at which the upload share expires.  If not specified then the share will expire after the default duration configured on the server.",
				0, 1);
		form.addField(validToField);

		passwordField = new FormField("Password", PasswordType.INSTANCE,
				"A password that will be required to access the upload share.  If not specified then no password is required.", 0, 1);
		form.addField(passwordField);

		maxSizeField = new FormField("Max Size (MB)", LongType.INSTANCE,
				"The maximum amount of data that can be uploaded.  If not specified the amount of data that can be uploaded is not limited.", 0, 1);
		form.addField(maxSizeField);

		uniqueCollectionField = new FormField("Add Unique Collection", BooleanType.DEFAULT,
				"If enabled this will create a uniquely named parent collection under which the uploaded data will be stored, ensurng that the uploaded files will not interfere with existing data.  The name of the collection will be automatically generated based on the date and time at which the upload begins.",
				0, 1);
		// Starts as false, so isUniqueCollection has a value to unbox.
		uniqueCollectionField.setValue(false);
		form.addField(uniqueCollectionField);

		FormGroup invitationGroup = new FormGroup(
				new FieldDescriptor("Invitation", null, "Invitation to access this upload share.", null, 0, 1));
		invitationGroup.addField("Email", new EmailType(), "The email address to send the invitation to.", null, 1, 1);
		invitationGroup.addField("Name", new StringType(), "The name of the invitee.", null, 0, 1);
		form.addGroup(invitationGroup);

		// This list backs LicenceType and is filled later by LicenceListCallback; without both
		// licence services it stays empty.
		ObservableList list = FXCollections.observableArrayList();
		licenceType = new LicenceType(list, true);
		licencesField = new FormField("Licences", licenceType,
				"A licence that the invitee must accept before the data transfer can begin.", 0, 1);
		if (ShareableServices.listLicences.isAvailable() && ShareableServices.describeLicence.isAvailable()) {
			ServerRequest request = ServerRegistry.newRequest();
			// Only valid licences are requested.
			request.addBoolean("valid-only", true);
			ShareableServices.listLicences.execute(request.build(), new LicenceListCallback(this, list));
		}
		form.addField(licencesField);

		super.setForm(form);
	}

	@Override
	public Node getNode() {
		return form.getNode();
	}

	@Override
	public void onResult(BooleanCallback callback) {
		// The invitation is read from the form's items at submission.
		form.visit(new InvitationItemListener(this));
		UploadShareable upload = new UploadShareable(collection);
		upload.setName(getName());
		upload.setDescription(getDescription());
		upload.setValidFrom(getValidFrom());
		upload.setValidTo(getValidTo());
		upload.setPassword(getPassword());
		Long maxSize = getMaxSize();
		// The max size is set only when one was entered.
		if (maxSize != null) {
			upload.setMaxSize(maxSize);
		}
		// The unique-collection option controls both creating a parent collection and making the
		// share multi-use.
		upload.setCreateParent(isUniqueCollection());
		upload.setMultiUse(isUniqueCollection());
		// Invitations are set only when InvitationItemListener found an email.
		if (invitation != null) {
			upload.setInvitations(CollectionUtil.listOf(null, invitation));
		}
		upload.setLicenceRefs(getLicences());
		// The result goes to UploadShareResponseHandler, which reports it to callback.
		upload.create(new UploadShareResponseHandler(this, callback));
	}

	/**
	 * Resolves the created share; the result reaches showUploadDialog through
	 * ShareableResolveHandler2 and ShareableResolveRunnable.
	 */
	void registerShare(Shareable share) {
		share.resolve(new ShareableResolveHandler2(this, share));
	}

	void showUploadDialog(UploadShareable upload) {
		// Platform.runLater queues the dialog to run on the JavaFX application thread.
		Platform.runLater(new UploadShareCreatedDialog(this, upload));
	}
}
