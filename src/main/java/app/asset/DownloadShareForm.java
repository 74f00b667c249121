/*
 * Form for creating a download share of one or more assets. buildForm lays out the name,
 * description, validity, password, directory, invitation and licence fields, taking defaults from
 * import settings and requesting licences from the server. onResult copies the entered values into
 * a DownloadRequest and sends it, and ShareCreateHandler receives the outcome. Helper classes in
 * the package use the package-visible fields window, target, passwordField and licences.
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

public class DownloadShareForm extends FormController implements ResultCallback
{

    public DownloadShareForm(Window window, List assets)
    {
        // LicenceLoader adds every licence from the list reply here.
        licences = new ArrayList();
        this.window = window;
        this.assets = assets;
        buildForm();
    }

    public String getName()
    {
        return (String)nameField.getValue();
    }

    public String getDescription()
    {
        return (String)descriptionField.getValue();
    }

    public Date getValidFrom()
    {
        return (Date)validFromField.getValue();
    }

    public Date getValidTo()
    {
        return (Date)validToField.getValue();
    }

    public String getPassword()
    {
        return (String)passwordField.getValue();
    }

    public String getDirectory()
    {
        // Null for a single asset, since buildForm then creates no directory field.
        if(directoryField != null)
            return (String)directoryField.getValue();
        else
            return null;
    }

    /**
     * Turns each chosen LicenceEntry's value, the licence id, into a LicenceRef. No choice gives
     * an empty list, not null.
     */
    public List getLicenceRefs()
    {
        List list = new ArrayList();
        if(licencesField.getValue() != null)
        {
            for(Iterator iterator = ((List)licencesField.getValue()).iterator(); iterator.hasNext();)
            {
                LicenceEntry entry = (LicenceEntry)iterator.next();
                list.add(new LicenceRef((String)entry.getValue()));
            }

        }
        return list;
    }

    private void buildForm()
    {
        form = new Form();
        nameField = new FormField("Name", new StringType(), "The name of the downlo ad share. This will be displayed in the download invitation.");
        form.addField(nameField);
        descriptionField = new FormField("Description", new StringType(), "Describes the download share.  This will be displayed in the download invitation.", 0, 1);
        form.addField(descriptionField);
        validFromField = new FormField("Valid From", DateType.DATE_TIME, "The date and time at which the download share becomes active.  If not specified the share will become active immediately.", 0, 1);
        form.addField(validFromField);
        validToField = new FormField("Valid To", DateType.DATE_TIME, "The date and time at which the download share expires.  If not specified then the share will expire after the default duration specified on the server.", 0, 1);
        // A configured default expiry pre-fills Valid To; otherwise the field starts empty.
        Date date = ImportSettings.getDownloadShareExpiry();
        if(date != null)
            validToField.setValue(date);
        form.addField(validToField);
        // 1 when the settings require a password and 0 otherwise. It is passed as the field's
        // first count, where optional fields pass 0 and the directory field passes 1.
        int i = ImportSettings.isDownloadSharePasswordRequired() ? 1 : 0;
        passwordField = new FormField("Password", new StringType(), "A password that will be required to access the download share.", i, 1);
        // Generation runs asynchronously through PasswordHandler, which is given this form.
        if(ImportSettings.isDownloadSharePasswordPregenerate())
            generatePassword();
        form.addField(passwordField);
        // Only multi-asset shares ask for a directory name for the downloaded files.
        if(assets.size() > 1)
        {
            directoryField = new FormField("Directory Name", new StringType(), "The name of the directory into which files will be downloaded.", 1, 1);
            form.addField(directoryField);
        }
        // One optional invitation group with a required email and an optional name.
        FormGroup invitationGroup = new FormGroup(new FieldDescriptor("Invitation", null, "Invitations to access this download share.", null, 0, 1));
        invitationGroup.addField("Email", new EmailType(), "The email address to send the invitation to.", null, 1, 1);
        invitationGroup.addField("Name", new StringType(), "The name of the invitee.", null, 0, 1);
        form.addGroup(invitationGroup);
        ObservableList licenceChoices = FXCollections.observableArrayList();
        licenceType = new LicenceType(licenceChoices, true);
        licencesField = new FormField("Licences", licenceType, "A licence that the invitee must accept before the data transfer can begin.", 0, 1);
        // Licence choices are requested only when both licence services are available; otherwise
        // the choice list stays empty.
        if(ShareableServices.listLicences.isAvailable() && ShareableServices.describeLicence.isAvailable())
        {
            ServerRequest request = ServerRegistry.createRequest();
            request.addBoolean("valid-only", true);
            // LicenceLoader fills the observable list and the licences once the reply arrives.
            ShareableServices.listLicences.execute(request.build(), new LicenceLoader(this, licenceChoices));
        }
        form.addField(licencesField);
        // setForm runs last, after every field and group has been added.
        super.setForm(form);
    }

    @Override
    public Node getNode()
    {
    	
        return form.getNode();
    }

    @Override
    public void onResult(BooleanCallback callback)
    {
        // The visit happens before target is read below.
        form.visit(new InvitationFormHandler(this));
        DownloadRequest downloadRequest = new DownloadRequest(assets);
        downloadRequest.setName(getName());
        downloadRequest.setDescription(getDescription());
        downloadRequest.setValidFrom(getValidFrom());
        downloadRequest.setValidTo(getValidTo());
        downloadRequest.setPassword(getPassword());
        // Null for single-asset shares.
        downloadRequest.setTargetDirName(getDirectory());
        downloadRequest.setLicenceRefs(getLicenceRefs());
        // The invitee, when an email was given, goes with the request.
        if(target != null)
            downloadRequest.setInvitations(CollectionUtil.listOf(null, target));
        // The handler receives the callback so it can report the outcome.
        downloadRequest.sendTo(new ShareCreateHandler(this, callback));
    }

    void initInvitation(Shareable shareable)
    {
        // ShareableResolver carries on with the shareable once it is resolved.
        shareable.resolve(new ShareableResolver(this, shareable));
    }

    void submitLater(DownloadRequest downloadRequest)
    {
        // Runs ShareCreatedDialog later on the JavaFX application thread, so this can be called
        // from other threads.
        Platform.runLater(new ShareCreatedDialog(this, downloadRequest));
    }

    private void generatePassword()
    {
    	PasswordGenerator.generate(new PasswordHandler(this));
    }

    Window window;
    /**
     * While this is null, the request is sent without invitations.
     */
    Invitee target;
    private Form form;
    private FormField nameField;
    private FormField descriptionField;
    private FormField validFromField;
    private FormField validToField;
    FormField passwordField;
    private FormField directoryField;
    private LicenceType licenceType;
    private FormField licencesField;
    List licences;
    private List assets;




}
