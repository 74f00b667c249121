/*
 * Form controller that collects the settings of a download share for one collection and submits
 * them. The constructor builds the form, taking defaults from ImportSettings for expiry, password
 * requirement and a pregenerated password. It loads licences from the server when both licence
 * services are available. On submit it reads the invitation group and sends a DownloadRequest. On
 * success it resolves the created share and shows its link on the JavaFX thread. Several callbacks
 * write back into package-visible fields: the generated password, the loaded licences and the
 * invitee.
 */
package app.asset;

import arc.gui.form.Form;
import arc.mf.dtype.StringType;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.stage.Window;

/**
 * Form for creating a download share:
 * 
 * [Name]
 * [Description]
 * [Valid From] - (optional)
 * [Valid To] - (optional)
 * [Password]
 * [Directory Name] - mandatory with default value = Asset name
 * [Invitation] -  [Email] + [Name] (optional)
 * [Licences] - (optional)
 *
 */
public class DownloadShareForm2 extends FormController implements ResultCallback {

	private AssetIdentity collection;
	
	/**
	 * Package-visible so the created-share dialog can use it as its owner.
	 */
	Window window;
	
	private Form form;
	private FormField nameItem;
	private FormField descriptionItem;
	private FormField validFromItem;
	private FormField validToItem;
	/**
	 * Package-visible so PasswordFetchCallback can fill in a generated password when it arrives.
	 */
	FormField passwordItem;
	private FormField directoryItem;
	private LicenceType licenceType;
	private FormField licencesItem;	

	/**
	 * Filled by LicenceLoadCallback2 with one reference per licence the server returns.
	 */
	List sharedLicences = new ArrayList();
	
	/**
	 * Starts null and is set by InvitationFormListener2 only when the invitation group has an
	 * email.
	 */
	Invitee invitation;
	
	public DownloadShareForm2(Window window, AssetIdentity collection) {
	
		this.window = window;
		this.collection = collection;
		this.buildForm();
	}
	
	public String getName() {
		return (String) nameItem.getValue();
	}
	
	public String getDescription() {
		return (String) descriptionItem.getValue();
	}
	
	public Date getValidFrom() {
		return (Date) validFromItem.getValue();
	}
	
	public Date getValidTo() {
		return (Date) validToItem.getValue();
	}
	
	public String getPassword() {
		return (String) passwordItem.getValue();
	}
	
	public String getDirectoryName() {
		return (String) directoryItem.getValue();
	}
	
	/**
	 * Builds one reference from each selected entry's value. No selection gives an empty list,
	 * never null.
	 */
	public List getLicences() {
		
		List list = new ArrayList();
			
		if(licencesItem.getValue() != null) {
			
			LicenceEntry entry;
			LicenceRef ref;
			
			Iterator i = ((List)licencesItem.getValue()).iterator();
			while(i.hasNext()) {
				
				entry = (LicenceEntry) i.next();
				ref = new LicenceRef((String) entry.getValue());
				
				list.add(ref);
			}
		}
		
		return list;
	}
	
	/**
	 * Fields are added in display order. Expiry, password requirement and password pregeneration
	 * are read from ImportSettings once, here.
	 */
	private void buildForm() {
		
		// The identity must already hold its asset; its name becomes the default directory name.
		Asset asset = (Asset) collection.getAsset();
		
		form = new Form();
		
		nameItem = new FormField("Name", new StringType(), "The name of the download share. This will be displayed in the download invitation.");
		form.addField(nameItem);
		
		// The trailing 0, 1 are the minimum and maximum occurrences, so the description is
		// optional.
		descriptionItem = new FormField("Description", new StringType(), "Describes the download share.  This will be displayed in the download invitation.", 0, 1);
		form.addField(descriptionItem);
		
		validFromItem = new FormField("Valid From", DateType.DATE_TIME, "The date and time at which the download share becomes active.  If not specified the share will become active immediately.", 0, 1);
		form.addField(validFromItem);
		
		validToItem = new FormField("Valid To", DateType.DATE_TIME, "The date and time at which the download share expires.  If not specified then the share will expire after the default duration specified on the server.", 0, 1);
		
		// A configured expiry pre-fills Valid To; with none the field stays empty and the server
		// default applies.
		Date validTo = ImportSettings.getDownloadShareExpiry();
		if(validTo!=null) {
			validToItem.setValue(validTo);
		}
		
		form.addField(validToItem);
		
		// The password gets a minimum of one occurrence, making it required, only when the
		// settings demand it.
		int minOccurs = 0;
		if(ImportSettings.isDownloadSharePasswordRequired()) { 
			minOccurs = 1;
		}
		
		passwordItem = new FormField("Password", new StringType(), "A password that will be required to access the download share.", minOccurs, 1);
		
		// Generation answers through PasswordFetchCallback, which writes to passwordItem, so the
		// field must already be assigned at this point.
		if(ImportSettings.isDownloadSharePasswordPregenerate()) {
			promptPassword();
		}
		
		form.addField(passwordItem);
		
		// Mandatory, with the collection's name as its default.
		directoryItem = new FormField("Directory Name", new StringType(), "The name of the directory into which files will be downloaded.", 1, 1);
		directoryItem.setValue(asset.getName());
		form.addField(directoryItem);
		
		// The invitation group is optional, but once present its email is required and its name
		// optional.
		FormGroup invitationGroup = new FormGroup(new FieldDescriptor("Invitation", null, "Invitations to access this download share.", null, 0, 1));		
		invitationGroup.addField("Email", new EmailType(), "The email address to send the invitation to.", null, 1, 1);
		invitationGroup.addField("Name", new StringType(), "The name of the invitee.", null, 0, 1);
		form.addGroup(invitationGroup);
		
		// You can specify licences that the downloader must agree to before files can be downloaded.
		ObservableList licences = FXCollections.observableArrayList();
		// The choices start empty. LicenceLoadCallback2 fills this list in place, so the field
		// shows licences once the server answers.
		licenceType = new LicenceType(licences, true);
		licencesItem = new FormField("Licences", licenceType, "A licence that the invitee must accept before the data transfer can begin.", 0, 1);
		
		// load the valid licences when the licence services are available
		if(ShareableServices.listLicences.isAvailable()
				&& ShareableServices.describeLicence.isAvailable()) {
			ServerRequest request = ServerRegistry.newRequest();
			// Asks only for licences that are currently valid.
			request.addBoolean("valid-only", true);
			ShareableServices.listLicences.execute(request.build(), new LicenceLoadCallback2(this, licences));
		}
		
		form.addField(licencesItem);

		// finally set the form that we've constructed
		super.setForm(form);
	}

	@Override
	public Node getNode() {
		return form.getNode();
	}

	/**
	 * The form is visited first so that invitation is set before the request is built from the
	 * field values.
	 */
	@Override
	public void onResult(BooleanCallback callback) {

		form.visit(new InvitationFormListener2(this));
		
		DownloadRequest request = new DownloadRequest(collection);
		request.setName(getName());
		request.setDescription(getDescription());
		request.setValidFrom(getValidFrom());
		request.setValidTo(getValidTo());
		request.setPassword(getPassword());
		request.setTargetDirName(getDirectoryName());
		request.setLicenceRefs(getLicences());
		
		if(invitation!=null) {		
			request.setInvitations(CollectionUtil.listOf(null, invitation));
		}
		
		// ShareResultCallback reports false when no share comes back; otherwise it continues with
		// onCreated and reports true.
		request.sendTo(new ShareResultCallback(this, callback));
	}

	/**
	 * The created share is resolved before its link is shown. The chain continues through
	 * ShareableResolveHandler and ResolveShareableTask to showResult.
	 */
	void onCreated(Shareable shareable) {
		
		// resolve the created shareable before showing its link
		shareable.resolve(new ShareableResolveHandler(this, shareable));
		
	}	
	
	
	/**
	 * Shows the created share link.
	 */
	void showResult(DownloadRequest request) {
		
		// Queued onto the JavaFX application thread, where JavaFX requires scene and window work
		// to happen.
		Platform.runLater( new DownloadShareCreatedDialog( this, request ) );
	}

	
	private void promptPassword() {		
		PasswordGenerator.generate(new PasswordFetchCallback(this));	
	}
}
