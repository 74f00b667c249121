/*
 * Builds and submits the form for an upload share on one asset. The constructor builds the fields
 * and starts an asynchronous licence load when both licence services are available. onResult reads
 * the invitation group and the field values into an upload share request and creates it. On
 * success the created share is resolved to an access link and an upload dialog is shown on the
 * JavaFX application thread.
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

/**
 * A form panel for creating an Upload Share
 */
public class UploadShareForm extends FormController implements ResultCallback {

	private AssetIdentity asset;

	Window window;

	private Form form;
	private FormField<String> nameItem;
	private FormField<String> descriptionItem;
	private FormField<Date> validFromItem;
	private FormField<Date> validToItem;
	private FormField<String> passwordItem;
	private FormField<Long> maxSizeItem;
	private FormField<Boolean> uniqueCollectionItem;
	private LicenceType licenceType;
	private FormField<List<LicenceEntry>> licencesItem;

	/**
	 * Set by InvitationFormListener during onResult, and null until an invitation with an email
	 * has been read.
	 */
	Invitee invitation;

	/**
	 * Filled by LicenceLoadCallback with every licence the server returned; the user's selection
	 * is read separately by getLicences.
	 */
	List acceptedLicences = new ArrayList();

	public UploadShareForm(Window window, AssetIdentity asset) {
		this.window = window;
		this.asset = asset;

		buildForm();
	}

	public String getName() {
		return this.nameItem.getValue();
	}

	public String getDescription() {
		return this.descriptionItem.getValue();
	}

	public Date getValidFrom() {
		return this.validFromItem.getValue();
	}

	public Date getValidTo() {
		return this.validToItem.getValue();
	}

	public String getPassword() {
		return this.passwordItem.getValue();
	}

	/**
	 * May be null; onResult sets a maximum size only when a value is present.
	 */
	public Long getMaxSize() {
		return this.maxSizeItem.getValue();
	}

	/**
	 * Unboxes the field value; buildForm sets it to false so that it has a value even when the
	 * user never touches it.
	 */
	public boolean isUniqueCollection() {
		return this.uniqueCollectionItem.getValue();
	}

	/**
	 * Builds one licence reference from each selected entry's value; with no selection the result
	 * is an empty list, never null.
	 */
	public List getLicences() {
		List licenceRefs = new ArrayList();
		if (this.licencesItem.getValue() != null) {
			for (LicenceEntry entry : this.licencesItem.getValue()) {
				LicenceRef ref = new LicenceRef((String) entry.getValue());
				licenceRefs.add(ref);
			}
		}
		return licenceRefs;
	}

	private void buildForm() {
		this.form = new Form();

		this.nameItem = new FormField<String>("Name", new StringType(),
				"The name of the upload share. This will be displayed in the upload invitation.");
		this.form.addField(this.nameItem);

		this.descriptionItem = new FormField<String>("Description", new StringType(),
				"Describes the upload share. This will be displayed in the upload invitation.", 0, 1);
		this.form.addField(this.descriptionItem);

		this.validFromItem = new FormField<Date>("Valid From", DateType.DATE_TIME, "The date and time at which the upload share becomes active.  If not specified the share will become active immediately.", 0, 1);
		this.form.addField(this.validFromItem);

		this.validToItem = new FormField<Date>("Valid To", DateType.DATE_TIME, "The date and time at which the upload share expires.  If not specified then the share will expire after the default duration configured on the server.", 0, 1);
		this.form.addField(this.validToItem);

		this.passwordItem = new FormField<String>("Password", PasswordType.INSTANCE, "A password that will be required to access the upload share.  If not specified then no password is required.", 0, 1);
		this.form.addField(this.passwordItem);

		this.maxSizeItem = new FormField<Long>("Max Size (MB)", LongType.INSTANCE, "The maximum amount of data that can be uploaded.  If not specified the amount of data that can be uploaded is not limited.", 0, 1);
		this.form.addField(this.maxSizeItem);

		this.uniqueCollectionItem = new FormField<Boolean>("Add Unique Collection", BooleanType.DEFAULT, "If enabled this will create a uniquely named parent collection under which the uploaded data will be stored, ensurng that the uploaded files will not interfere with existing data.  The name of the collection will be automatically generated based on the date and time at which the upload begins.", 0, 1);
		// Gives the checkbox a starting value, which isUniqueCollection depends on.
		this.uniqueCollectionItem.setValue(false);
		this.form.addField(this.uniqueCollectionItem);

		// The group name Invitation and the item names Email and Name must match what
		// InvitationFormListener looks up.
		FormGroup invitationGroup = new FormGroup(new FieldDescriptor("Invitation", null, "Invitation to access this upload share.", null, 0, 1));

		invitationGroup.addField("Email", new EmailType(), "The email address to send the invitation to.", null, 1, 1);
		invitationGroup.addField("Name", new StringType(), "The name of the invitee.", null, 0, 1);

		this.form.addGroup(invitationGroup);

		// The same list is handed to the licence type and to LicenceLoadCallback, which adds
		// entries to it when the load completes.
		ObservableList<LicenceEntry> licences = FXCollections.observableArrayList();
		this.licenceType = new LicenceType(licences, true);
		this.licencesItem = new FormField<List<LicenceEntry>>("Licences", this.licenceType, "A licence that the invitee must accept before the data transfer can begin.", 0, 1);
		// Licences are loaded only when both the listing and describing services are available;
		// otherwise the list stays empty.
		if (ShareableServices.listLicences.isAvailable() && ShareableServices.describeLicence.isAvailable()) {
			ServerRequest req = ServerRegistry.newRequest();
			req.addBoolean("valid-only", true);
			ShareableServices.listLicences.execute(req.build(), new LicenceLoadCallback(this, licences));
		}
		this.form.addField(this.licencesItem);

		super.setForm(this.form);
	}

	@Override
	public Node getNode() {
		return this.form.getNode();
	}

	@Override
	public void onResult(BooleanCallback bc) {
		// Visiting the form first fills invitation from the Invitation group, which is read
		// further down.
		this.form.visit(new InvitationFormListener(this));

		UploadShareable request = new UploadShareable(this.asset);
		request.setName(this.getName());
		request.setDescription(this.getDescription());
		request.setValidFrom(this.getValidFrom());
		request.setValidTo(this.getValidTo());
		request.setPassword(this.getPassword());
		// Only a present value is set, leaving the request's own maximum when the field is empty.
		Long maxSize = this.getMaxSize();
		if (maxSize != null) {
			request.setMaxSize(maxSize);
		}
		// The unique collection choice drives both parent collection creation and multi-use.
		request.setCreateParent(this.isUniqueCollection());
		request.setMultiUse(this.isUniqueCollection());
		if (invitation != null) {
			Invitee invitee = this.invitation;
			List invitations = CollectionUtil.listOf(null, invitee);
			request.setInvitations(invitations);
		}
		// Uses the selected licence entries, not acceptedLicences.
		request.setLicenceRefs(this.getLicences());

		// ShareCreateCallback reports the outcome to bc and shows the share on success.
		request.create(new ShareCreateCallback(this, bc));
	}

	void showCreated(Shareable shareable) {
		Callback callback = new ShareableResolver2(this, shareable);
		// Resolution is asynchronous; ShareableResolver2 continues with the access link.
		shareable.resolve(callback);
	}

	void showUploadDialog(UploadShareable upload) {
		// Platform.runLater runs the dialog on the JavaFX application thread, whichever thread
		// reaches this method.
		Platform.runLater(new UploadShareCreatedDialog(this, upload));
	}
}
