/*
 * Builds the form for creating a download share on a namespace: name, description, validity
 * window, password, directory, an optional invitation group and licences. Settings decide the
 * default expiry, whether a password is required, and whether one is generated asynchronously into
 * the field. Licences load asynchronously into the selectable list when both licence services are
 * available. onResult first visits the form to capture an invitee, then sends a DownloadRequest.
 * Once the share exists it is resolved, and a dialog showing the link is queued on the JavaFX
 * thread.
 */
package app.asset;

import arc.gui.form.Form;
import arc.mf.dtype.StringType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.stage.Window;

public class DownloadShareForm3 extends FormController implements ResultCallback {

	private NamespaceRef2 namespace;
	private Form form;

	private FormField nameField;
	private FormField descriptionField;
	private FormField validFromField;
	private FormField validToField;
	FormField passwordField;
	private FormField directoryField;

	/**
	 * Set during onResult's form visit when the invitation has an email, and read by the
	 * created-share dialog.
	 */
	Invitee invitee;
	/**
	 * Owner window for the created-share dialog.
	 */
	Window window;

    private LicenceType licenceType;

	private FormField licencesField;
	/**
	 * Filled with every licence the server lists; getLicences reads the field's selections
	 * instead.
	 */
	List licences = new ArrayList();

	public DownloadShareForm3(Window window, NamespaceRef2 namespace) {
		this.window = window;
		this.namespace = namespace;
		initForm();
	}

	public String getName() {
		return (String) nameField.getValue();
	}

	public String getDescription() {
		return (String) descriptionField.getValue();
	}

	public Date getValidFrom() {
		return (Date) validFromField.getValue();
	}

	public Date getValidTo() {
		return (Date) validToField.getValue();
	}

	public String getPassword() {
		return (String) passwordField.getValue();
	}

	public String getDirectory() {
		return (String) directoryField.getValue();
	}

	/**
	 * Builds a fresh list by wrapping each selected entry's value in a LicenceRef, and returns an
	 * empty list when nothing is selected.
	 */
	public List getLicences() {
		List licences = new ArrayList();
		if (licencesField.getValue() != null) {
			for (Object item : (List) licencesField.getValue()) {
				LicenceEntry entry = (LicenceEntry) item;
				licences.add(new LicenceRef((String) entry.getValue()));
			}
		}

		return licences;
	}

	private void initForm() {
		this.form = new Form();

		nameField = new FormField("Name", new StringType(),
				"The name of the download share. This will be displayed in the download invitation.");
		form.addField(nameField);

		descriptionField = new FormField("Description", new StringType(),
				"Describes the download share.  This will be displayed in the download invitation.", 0, 1);
		form.addField(descriptionField);

		validFromField = new FormField("Valid From", DateType.DATE_TIME,
				"The date and time at which the download share becomes active.  If not specified the share will become active immediately.",
				0, 1);
		form.addField(validFromField);

		validToField = new FormField("Valid To", DateType.DATE_TIME,
				"The date and time at which the download share expires.  If not specified then the share will expire after the default duration specified on the server.",
				0, 1);
		Date defaultValidTo = ImportSettings.getDownloadShareExpiry();
		if (defaultValidTo != null) {
			validToField.setValue(defaultValidTo);
		}
		form.addField(validToField);

		// A required password makes the field mandatory, with minimum occurrences 1 instead of 0.
		int minOccurrences = ImportSettings.isDownloadSharePasswordRequired() ? 1 : 0;
		passwordField = new FormField("Password", new StringType(),
				"A password that will be required to access the download share.", minOccurrences, 1);

		if (ImportSettings.isDownloadSharePasswordPregenerate()) {
			// The generated password arrives later through PasswordCallback and can overwrite a
			// value already typed.
			requestPassword();
		}

		form.addField(passwordField);

		directoryField = new FormField("Directory Name", new StringType(),
				"The name of the directory into which files will be downloaded.", 1, 1);
		// Defaults to the namespace's own name.
		directoryField.setValue(namespace.getName());
		form.addField(directoryField);

			// The group itself is optional, but once it is present the email inside it is
			// required.
			FormGroup optional = new FormGroup(
					new FieldDescriptor("Invitation", null, "Invitations to access this download share.", null, 0, 1));
			{
				optional.addField("Email", new EmailType(), "The email address to send the invitation to.", null, 1, 1);
				optional.addField("Name", new StringType(), "The name of the invitee.", null, 0, 1);
			}
			form.addGroup(optional);

		// Licences
		ObservableList licenceList = FXCollections.observableArrayList();

		licenceType = new LicenceType(licenceList, true);
		licencesField = new FormField("Licences", licenceType,
				"A licence that the invitee must accept before the data transfer can begin.", 0, 1);

		// Licences load only when both the listing and describing services are available;
		// otherwise the list stays empty.
		boolean loadLicences = ShareableServices.listLicences.isAvailable()
				&& ShareableServices.describeLicence.isAvailable() ? true : false;
		if (loadLicences) {

			ServerRequest serverRequest = ServerRegistry.createRequest();
			// Asks only for valid licences.
			serverRequest.add("valid-only", true);

			ShareableServices.listLicences.execute(serverRequest.document(),
					new LicenceResponseHandler(this, licenceList));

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
		// Visit the form's items to capture the invitation, when one is specified

		form.visit(new InvitationItemListener2(this));

		// Create the request with request.sendTo(...)

		DownloadRequest request = new DownloadRequest(namespace);
		request.setName(getName());
		request.setDescription(getDescription());
		request.setValidFrom(getValidFrom());
		request.setValidTo(getValidTo());
		request.setPassword(getPassword());
		request.setTargetDirName(getDirectory());
		request.setLicenceRefs(getLicences());
		if (invitee != null) {
			// Set only when an invitation email was captured.
			request.setInvitations(CollectionUtil.listOf(null, invitee));
		}

		// The outcome is reported through ShareCreateCallback2, which also starts resolving the
		// share.
		request.sendTo(new ShareCreateCallback2(this, callback));

	}

	void handleInvitationResult(Shareable share) {
		share.resolve(new ShareResolveCallback(this, share));
	}

	void showCreatedDialog(DownloadRequest shareInfo) {
		// The dialog is built on the JavaFX application thread.
		Platform.runLater(new ShareCreatedDialogTask(this, shareInfo));
	}

	private void requestPassword() {
		PasswordGenerator.generate(new PasswordCallback(this));
	}
}
