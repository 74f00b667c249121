package app.asset;

/**
 * Service names for every shareable operation.
 */
public class ShareableServices {

    /**
     * Creates a Shareable of type "upload".
     */
    public static final ServiceName uploadCreate;
    /**
     * Creates a Shareable of type "download".
     */
    public static final ServiceName downloadCreate;
    /**
     * Lists shareables.
     */
    public static final ServiceName list;
    /**
     * Destroy a shareable specified by unique id.
     */
    public static final ServiceName destroy;
    /**
     * Disables a shareable specified by unique id.
     */
    public static final ServiceName disable;
    /**
     * Re-enables a shareable specified by unique id.
     */
    public static final ServiceName enable;
    /**
     * Sets/Changes the password on a shareable specified by unique id.
     */
    public static final ServiceName setPassword;
    /**
     * Removes the password on a shareable specified by unique id.
     */
    public static final ServiceName removePassword;
    /**
     * Exports Shareable usage auditing data in CSV format
     */
    public static final ServiceName auditCsvExport;
    /**
     * Retrieve the contents of a download Shareable's supplemental file
     */
    public static final ServiceName getSupplementalFileContent;
    /**
     * Adds a supplemental file to a download Shareable
     */
    public static final ServiceName addSupplementalFile;
    /**
     * Removes a supplemental file from a download Shareable
     */
    public static final ServiceName removeSupplementalFile;
    /**
     * Update the contents of a download Shareable's supplemental file
     */
    public static final ServiceName setSupplementalFileContent;
    /**
     * Lists shareable licences
     */
    public static final ServiceName listLicences;
    /**
     * Describes a specific shareable licence
     */
    public static final ServiceName describeLicence;

    static {
        // The names are final, so each must be assigned exactly once in this block or the class
        // does not compile.
        uploadCreate = new ServiceName("asset.shareable.upload.create");
        downloadCreate = new ServiceName("asset.shareable.download.create");
        list = new ServiceName("asset.shareable.list");
        destroy = new ServiceName("asset.shareable.destroy");
        disable = new ServiceName("asset.shareable.disable");
        enable = new ServiceName("asset.shareable.enable");
        setPassword = new ServiceName("asset.shareable.password.set");
        removePassword = new ServiceName("asset.shareable.password.remove");
        auditCsvExport = new ServiceName("asset.shareable.audit.csv.export");
        getSupplementalFileContent = new ServiceName("asset.shareable.download.supplemental.file.content.get");
        addSupplementalFile = new ServiceName("asset.shareable.download.supplemental.file.add");
        removeSupplementalFile = new ServiceName("asset.shareable.download.supplemental.file.remove");
        setSupplementalFileContent = new ServiceName("asset.shareable.download.supplemental.file.content.set");
        listLicences = new ServiceName("asset.shareable.licence.list");
        describeLicence = new ServiceName("asset.shareable.licence.describe");

    }

    /**
     * Registers every name above in one call. A name added as a field is not registered until it
     * is also listed here.
     */
    public static void registerAll() {

        ServiceRegistry.register(uploadCreate, downloadCreate, list, destroy, disable, enable, setPassword,
                removePassword, auditCsvExport, getSupplementalFileContent, addSupplementalFile, removeSupplementalFile,
                setSupplementalFileContent, listLicences, describeLicence);
    }
}
