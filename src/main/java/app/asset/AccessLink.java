/*
 * Holds one access link record, built either locally from a type plus a namespace or collection
 * target, or from a server reply. Local instances are edited through setters and then written out
 * by buildArgs as service arguments, with unset values left out. Reply-built instances read usage
 * counters and dates, and start one asynchronous licence fetch per listed licence.
 * LicenceCollector gathers those results and fills the observable licence list once all have
 * arrived. The destroy, enable, disable and password methods each run a service for this link and
 * report the outcome to a BooleanCallback through ResponseCallbackAdapter.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class AccessLink implements Destroyable {
    private ServerRef server;
    private Long serverId;
    private String type;
    private String token;
    private String url;
    private String name;
    private String description;
    /**
     * -1 means there is no collection target. buildArgs then omits the collection argument, and
     * the reply constructor keeps -1 unless a collection value is present.
     */
    private long collectionId = -1;
    private String namespace;
    private Date validFrom;
    private Date validTo;
    private String password;
    private boolean enabled;
    private Date created;
    private boolean passwordSet;
    private int totalStarted;
    private int totalCompleted;
    private Date lastStarted;
    private Date lastCompleted;
    /**
     * Package-visible so LicenceCollector can add the parsed licences, and observable so bound
     * views see them when the fetches finish. It stays empty until the collector has received as
     * many results as the reply listed licences.
     */
    ObservableList licences = FXCollections.observableArrayList();

    /**
     * Licences sent as repeated licence arguments, with null sending none. This is separate from
     * licences, which holds parsed results from a reply.
     */
    private List licenceRefs;
    private List invitations;

    /**
     * Base constructor: the link starts enabled, with an empty invitation list and a server
     * reference built from null.
     */
    public AccessLink(String type) {
        this.server = new ServerRef(null);
        this.type = type;
        this.invitations = new ArrayList();
        this.enabled = true;
    }

    /**
     * Targets a namespace by its path, and collectionId stays -1.
     */
    public AccessLink(NamespaceRef2 namespaceRef, String type) {
        this(type);
        this.namespace = namespaceRef.getPath();
    }

    /**
     * Targets a collection by asset id, and namespace stays null.
     */
    public AccessLink(AssetIdentity asset, String type) {
        this(type);
        this.collectionId = asset.getId();
    }

    public AccessLink(Response response) {
        this.server = new ServerRef(null);
        this.serverId = response.longOrDefault("@id", null);
        this.type = response.value("@type");
        this.token = response.value("token");
        this.url = response.value("url");
        this.namespace = response.value("namespace");
        this.name = response.value("name");
        this.description = response.value("description");
        this.validFrom = response.dateOrDefault("valid-from", null);
        this.validTo = response.dateOrDefault("valid-to", null);
        this.enabled = response.getBoolean("enabled", false);
        this.created = response.dateValue("created");
        this.passwordSet = response.booleanValue("has-password");
        this.totalStarted = response.getInt("usage/total-started", 0);
        this.totalCompleted = response.getInt("usage/total-completed", 0);
        this.lastStarted = response.dateValue("usage/last-started");
        this.lastCompleted = response.dateValue("usage/last-completed");
        // Each listed licence starts its own fetch, and all fetches share the collector list lics,
        // so results join in arrival order rather than reply order.
        if (response.exists("licences")) {
            ArrayList lics = new ArrayList();
            Response licenceList = response.element("licences");
            for (Response lic : (List<Response>) licenceList.elements("*")) {
                LicenceRef l = new LicenceRef(lic.attribute("id"), lic.value());
                l.fetch(new LicenceCollector(this, lics, response));
            }
        }

        // The collection id arrives as text and is parsed with Long.parseLong, so a non-numeric
        // value throws NumberFormatException out of the constructor.
        String collId = response.value("collection");
        if (collId != null) {
            this.collectionId = Long.parseLong(collId);
        }
    }

    public ServerRef getServer() {
        return server;
    }

    public Long getServerId() {
        return serverId;
    }

    public String getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public String getNamespace() {
        return namespace;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public Date getValidTo() {
        return validTo;
    }

    public void setValidTo(Date validTo) {
        this.validTo = validTo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Date getCreated() {
        return created;
    }

    public boolean isPasswordSet() {
        return passwordSet;
    }

    public void setInvitations(List invitations) {
        this.invitations = invitations;
    }

    public Date getLastStarted() {
        return lastStarted;
    }

    public Date getLastCompleted() {
        return lastCompleted;
    }

    public int getTotalStarted() {
        return totalStarted;
    }

    public int getTotalCompleted() {
        return totalCompleted;
    }

    public void setLicenceRefs(List licenceRefs) {
        this.licenceRefs = licenceRefs;
    }

    public ObservableList getLicences() {
        return licences;
    }

    /**
     * Writes only the values that are set; a null namespace, a collectionId of -1, an empty name,
     * description or password, and null dates are all skipped. Type and enabled are never written.
     * For example, a link with name Share and two invitees yields one name argument plus two
     * invitation groups.
     */
    public void buildArgs(ServiceArgsBuilder args) {

        if (this.namespace != null) {
            args.add("namespace", this.namespace);
        }
        if (this.collectionId != -1) {
            args.addLong("collection", this.collectionId);
        }
        if (Strings.isNotEmpty(this.name)) {
            args.add("name", this.name);
        }
        if (Strings.isNotEmpty(this.description)) {
            args.add("description", this.description);
        }
        if (this.validFrom != null) {
            args.addDate("valid-from", this.validFrom);
        }
        if (this.validTo != null) {
            args.addDate("valid-to", this.validTo);
        }
        if (Strings.isNotEmpty(this.password)) {
            args.add("password", this.password);
        }
        // Each invitee becomes a nested invitation element: push opens it and pop closes it, so
        // the email and the optional name land inside that element.
        for (Invitee invitee : (List<Invitee>) this.invitations) {
            args.push("invitation");
            args.add("email", invitee.getEmail());
            if (Strings.isNotEmpty(invitee.getName())) {
                args.add("name", invitee.getName());
            }
            args.pop();
        }

        // Each licence reference adds one repeated licence argument holding its id.
        if (this.licenceRefs != null) {
            for (LicenceRef licence : (List<LicenceRef>) this.licenceRefs) {
                args.add("licence", licence.getLicenceId());
            }
        }
    }

    /**
     * This and the following actions each run a service for this link, and the adapter turns the
     * reply into the BooleanCallback result.
     */
    @Override
    public void destroy(BooleanCallback callback) {
        new DestroyShareableService(this).execute(new ResponseCallbackAdapter(callback));
    }

    public void disable(BooleanCallback callback) {
        new DisableShareableService(this).execute(new ResponseCallbackAdapter(callback));
    }

    public void enable(BooleanCallback callback) {
        new EnableShareableService(this).execute(new ResponseCallbackAdapter(callback));
    }

    /**
     * The new password goes straight to the service; the password field used by buildArgs is left
     * as it was.
     */
    public void changePassword(String password, BooleanCallback callback) {
        new SetPasswordService(this, password).execute(new ResponseCallbackAdapter(callback));
    }

    public void removePassword(BooleanCallback callback) {
        new RemovePasswordService(this).execute(new ResponseCallbackAdapter(callback));
    }
}
