/*
 * Handles Shareable values for the plugin interface through one shared instance whose only cached
 * state is a style map. startAction submits a ShareActionTask to the share's provider, resolve
 * pairs a ShareResolveHandler with a ResolveErrorHandler2, and createPresenter returns a
 * ShareWatchHandle whose monitor polls usage. Details flow from resolve through
 * ShareResolveHandler and ResolveRunnable2 into showDetails, which fills one field table with
 * common, type-specific, licence, counter and supplemental-file rows plus optional buttons, then
 * hands the section builder to a DisplayCallback run by TaskRunner.
 */
package app.asset;

import arc.gui.document.TextStyle;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.ListChangeListener;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.FileChooser;
import javafx.stage.Stage;
import javafx.stage.Window;

public class ShareableHandler implements SharePlugin {
    public static final ShareableHandler INSTANCE = new ShareableHandler();
    private static StyleMap styleCache = null;
    public static Object lock = new Object();

    /**
     * Private, so INSTANCE, which ShareTypeRegistrar registers, is the only instance.
     */
    private ShareableHandler() {
    }

    @Override
    public String describe(Object value) {
        // Every method here casts value to Shareable without a check, so any other type throws
        // ClassCastException; a share with id 12 is described as "shareable 12".
        return "shareable " + ((Shareable) value).getId();
    }

    @Override
    public SearchResultFuture startAction(Window w, Object value, Result options, boolean modify) {
        Shareable shareable = (Shareable) value;
        // modify is passed as the task's restart flag, and a true value trims the menu to the
        // copy-link action alone.
        return shareable.getProvider().submit(new ShareActionTask(this, w, shareable, options, modify));
    }

    @Override
    public boolean isReady(Object value) {
        return ((Shareable) value).isReady();
    }

    @Override
    public void resolve(Object value, DetailsCallback callback, boolean forPresentation) {
        Shareable shareable = (Shareable) value;
        // forPresentation is ignored; both handlers keep the same share and callback, so a
        // retryable error ends in callback.retry(share) and success in showDetails.
        shareable.resolve(new ShareResolveHandler(this, shareable, callback), new ResolveErrorHandler2(this, shareable, callback));
    }

    @Override
    public DropPolicy getPreview(Object value) {
        // No preview and no editor are offered for shares; both methods return null.
        return null;
    }

    @Override
    public Editor getEditor(Object value) {
        return null;
    }

    @Override
    public NodeWidget createPresenter(Object value, ShareCallback callback) {
        Shareable shareable = (Shareable) value;
        return new ShareWatchHandle(shareable, callback);
    }

    private static StyleMap buildStyles() {
        // Later calls return the first map built, so edits below take effect only in a new
        // process.
        if (styleCache != null) {
            return styleCache;
        }

        // Wraps the default style map; showDetails also reads document.table.label and
        // document.table.value, which are never put here.
        StyleMap ss = new ChainedStyleMap(StyleMap.defaults());

        TextStyle ds = new TextStyle();
        ds.setStyles(new TextStyle.Style[]{TextStyle.Style.BOLD});
        ds.setLeftMargin(0);
        ds.setTopMargin(4);
        ds.setBottomMargin(2);

        // One bold style with no left margin and a bottom padding of 2 serves both section titles
        // and element names.
        TextStyle cs = new TextStyle();
        cs.setStyles(new TextStyle.Style[]{TextStyle.Style.BOLD});
        cs.setLeftMargin(0);
        cs.setBottomPadding(2);
        ss.putStyle("section.title", cs);
        ss.putStyle("element.name", cs);

        styleCache = ss;
        return ss;
    }

    public void showDetails(AccessLink link, Shareable shareable, DetailsCallback callback) {

        // A null link calls onEmpty and builds nothing. Every throwable from the body, including
        // the checked Exception for an unsupported type, is caught and rethrown unchanged through
        // rethrow, so the method needs no throws clause.
        try {
            StyleMap ss;

            if (link == null) {
                callback.onEmpty(shareable);
                return;
            }

            ss = buildStyles();
            TextStyle pls = ss.getStyle("document.table.label");
            TextStyle vls = ss.getStyle("document.table.value");
            TextStyle cs = ss.getStyle("section.title");
            TextStyle ps = new TextStyle(vls);
            ps.setStyles(new TextStyle.Style[]{TextStyle.Style.ITALIC});
            ps.setIndent(4);

            // rs collects the whole layout; DisplayCallback turns it into a document when it runs.
            SectionBuilder rs = new SectionBuilder(ss);
            rs.setMargin(0);

            SectionRow tb = rs.addRow();
            tb.setSpacing(4);

            // Every field below goes into this one table, set to 3 columns with the label and
            // value styles.
            FieldTable tbl = tb.addTable(pls, vls);
            tbl.setColumns(3);

            tbl.addField("Identifier:", link.getServerId().toString());
            String type = link.getType();
            // Capitalises the first letter only, e.g. "download" becomes "Download"; an empty type
            // throws StringIndexOutOfBoundsException.
            String ftype = type.substring(0, 1).toUpperCase() + type.substring(1);
            tbl.addField("Type:", ftype);

            String name = link.getName();
            if (name != null) {
                tbl.addField("Name:", name);
            }

            String description = link.getDescription();
            if (description != null) {
                tbl.addField("Description:", description);
            }

            // setSpacing separates groups of rows.
            tbl.setSpacing(4);

            // Created and Valid From are always shown, while Valid To, name, description and
            // namespace get rows only when non-null.
            tbl.addField("Created:", DateUtils.formatDateTime(link.getCreated()));
            tbl.addField("Valid From:", DateUtils.formatDateTime(link.getValidFrom()));

            Date validTo = link.getValidTo();
            if (validTo != null) {
                tbl.addField("Valid To:", DateUtils.formatDateTime(validTo));
            }

            tbl.addField("Enabled:", link.isEnabled() ? "Yes" : "No");

            tbl.setSpacing(4);

            tbl.addField("Token:", link.getToken());

            String lnk = link.getUrl();
            tbl.addField("URL:", lnk);

            tbl.setSpacing(4);

            String namespace = link.getNamespace();
            if (namespace != null) {
                tbl.addField("Namespace:", namespace);
            }

            long collection = link.getCollectionId();
            // A collection id of -1 adds no row; any other value, e.g. 42, appears as "42".
            if (collection != -1L) {
                tbl.addField("Collection Asset:", Long.toString(collection));
            }

            // Besides adding type-specific rows, this switch rejects every type other than upload
            // and download by throwing, which leaves the callback without a document.
            switch (link.getType()) {
                case "upload":
                    // The link object itself is cast to the subtype, so an upload link must be an
                    // UploadShareable and a download link a DownloadRequest.
                    UploadShareable up = (UploadShareable) link;

                    Long maxSize = up.getMaxSize();
                    if (maxSize != null) {
                        tbl.addField("Maximum Size:", String.valueOf(maxSize));
                    }

                    boolean createParent = up.isCreateParent();
                    // The row is added only when the flag is true, so it always reads Yes.
                    if (createParent) {
                        tbl.addField("Create Parent:", createParent ? "Yes" : "No");
                    }
                    break;
                case "download":
                    DownloadRequest download = (DownloadRequest) link;

                    // The non-empty check is needed: the trailing ", " is cut with delete(length -
                    // 2), which would throw on an empty builder. Assets a and b give "a, b".
                    if (ListUtils.isNotEmpty(download.getAssets())) {
                        StringBuilder sb = new StringBuilder();
                        for (AssetIdentity asset : download.getAssets()) {
                            sb.append(asset.getName());
                            sb.append(", ");
                        }
                        sb.delete(sb.length() - 2, sb.length());
                        tbl.addField("Assets:", sb.toString());
                    }

                    String targetDirName = download.getTargetDirName();
                    if (targetDirName != null) {
                        tbl.addField("Target Directory:", targetDirName);
                    }

                    Manifest manifest = download.getManifest();
                    if (manifest != null) {
                        tbl.addField("Prepared At:", DateUtils.formatDateTime(manifest.getPreparedAt()));
                        tbl.addField("Entries:", String.valueOf(manifest.getEntryCount()));
                        tbl.addField("Total Size:", ByteFormatter.format(manifest.getTotalSize()));
                    }
                    break;
                default:
                    throw new Exception("Unsupported shareable type.");
            }

            if (link.isPasswordSet()) {
                tbl.addField("Has Password:", "Yes");
            }

            tbl.setSpacing(4);

            // Counters are always shown, and the last started and last completed dates only when
            // present; UsageCheckCallback later compares these same four values.
            tbl.addField("Started:", String.valueOf(link.getTotalStarted()));
            tbl.addField("Completed:", String.valueOf(link.getTotalCompleted()));

            Date lastStarted = link.getLastStarted();
            if (lastStarted != null) {
                tbl.addField("Last Started:", String.valueOf(DateUtils.formatDateTime(lastStarted)));
            }

            Date lastCompleted = link.getLastCompleted();
            if (lastCompleted != null) {
                tbl.addField("Last Completed:", String.valueOf(DateUtils.formatDateTime(lastCompleted)));
            }

            tbl.setSpacing(4);

            Button doi = null;
            // doi stays null for uploads, so only download links get a DOI button.
            if (Strings.equal(link.getType(), "download")) {
                DownloadRequest d = (DownloadRequest) link;
                doi = createDoiButton(d);

                List<ShareableContent> assets = d.getFiles();
                // The file list must be non-null here. A non-empty list adds a header row with an
                // empty value, then one row per file mapping its token to its formatted size.
                if (assets.size() > 0) {
                    tbl.addField("Supplemental Files:", "");
                    for (ShareableContent asset : assets) {
                        tbl.addField(asset.getToken(), ByteFormatter.format(asset.getSize()));
                    }
                    tbl.setSpacing(4);
                }
            }

            // Final copies for the lambdas below; cache maps every hyperlink kept to its licence
            // and decides which licences already have a link.
            final FieldTable table = tbl;
            final Map<Hyperlink, Licence> cache = new HashMap<>();
            final TextFlow licenceBox = new TextFlow();
            final SimpleStringProperty licencesLabel = new SimpleStringProperty();

            // Adds a link for every licence not shown yet, either for the changed list or for the initial one
            ListChangeListener listener = change -> {
                List list = change != null ? change.getList() : link.getLicences();
                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                    Licence licence = (Licence) iterator.next();
                    // A fresh hyperlink is built for every licence in the list, even one that
                    // already has a link; only those passing the identity check below are kept.
                    Hyperlink hyperlink = new Hyperlink(licence.getName());
                    hyperlink.setWrapText(true);
                    TextPaint.apply(hyperlink, Color.TRANSPARENT);
                    hyperlink.setPadding(Insets.EMPTY);
                    hyperlink.setOnAction(event -> LicenceViewer.show(licence, table.getScene().getWindow()));

                    // Licences are compared by identity, so an equal but distinct Licence object
                    // gets a second link of its own.
                    boolean add = true;
                    for (Licence existing : cache.values()) {
                        if (licence == existing) {
                            add = false;
                        }
                    }

                    if (add) {
                        cache.put(hyperlink, licence);
                        if (!licenceBox.getChildren().contains(hyperlink)) {
                            // Box changes are queued onto the JavaFX application thread, where the
                            // separator is added only if the box already has children, e.g. three
                            // licences give link, ", ", link, ", ", link.
                            Platform.runLater(() -> {
                                if (licenceBox.getChildren().size() > 0) {
                                    licenceBox.getChildren().add(new Text(", "));
                                }
                                licenceBox.getChildren().add(hyperlink);
                            });
                        }
                    }
                }
                // licencesLabel starts as null, so the "Licences:" label stays empty until the listener
                // has run once.
                licencesLabel.set("Licences:");
            };

            // Registering before the initial call lets later licence changes add links, while the
            // call itself links the licences already present.
            link.getLicences().addListener(listener);
            if (link.getLicences().size() > 0) {
                listener.onChanged(null);
            }

            Text text = new Text(licencesLabel.get());
            // Binding keeps the label text in step with licencesLabel.
            text.textProperty().bind(licencesLabel);

            table.addRow(text, StyleMap.defaults().getStyle(StyleKeys.LABEL), licenceBox);

            tbl.setSpacing(4);

            final Button auditDownloadButton;
            // The audit button needs recorded usage and an available export service, since
            // createAuditButton returns null otherwise; the assignment inside the condition sets
            // it only then.
            if ((link.getLastCompleted() != null || link.getLastStarted() != null)
                    && (auditDownloadButton = createAuditButton(link)) != null) {
                table.addRow(auditDownloadButton, new Region());
            }

            if (doi != null) {
                table.addRow(doi, new Region());
            }

            // Delivery is deferred through TaskRunner, and the DisplayCallback builds the document
            // from rs only when it runs, after every row above is in place.
            TaskRunner.run("Display of asset id=" + shareable.getId(), new DisplayCallback(this, callback, shareable, rs));
        } catch (Throwable t) {
            // rethrow never returns normally; the throw keyword only marks this path as ending.
            throw rethrow(t);
        }
    }

    private Button createDoiButton(DownloadRequest d) {
        // The label is fixed at creation: Add DOI... when findDoiFile returns null, otherwise Edit
        // DOI...; the editor's window is looked up only on click.
        Button doi = new Button();
        doi.setOnAction(event -> DoiEditor.show(d, doi.getScene().getWindow()));
        if (d.findDoiFile() == null) {
            doi.setText("Add DOI...");
        } else {
            doi.setText("Edit DOI...");
        }
        return doi;
    }

    private Button createAuditButton(AccessLink link) {
        // Returns null when the audit CSV export service is unavailable, so callers must check
        // before adding it.
        Button auditDownloadButton = null;
        if (ShareableServices.auditCsvExport.isAvailable()) {
            auditDownloadButton = new Button("Download Audit Logs as CSV...");
            auditDownloadButton.setOnAction(event -> {
                FileChooser chooser = new FileChooser();
                chooser.setTitle("Download to...");
                // Suggested name, e.g. a download with server id 7 gives
                // download_shareable_7_audit.csv.
                chooser.setInitialFileName(link.getType() + "_shareable_" + link.getServerId() + "_audit.csv");

                // The save dialog is owned by a new Stage, not the details window; a cancelled
                // dialog gives null and exports nothing.
                File f = chooser.showSaveDialog(new Stage());
                // The .csv suffix is appended only when the name contains no ".csv" anywhere, e.g.
                // log becomes log.csv, while log.csv.bak stays as it is.
                if (f != null && !f.getName().contains(".csv")) {
                    f = new File(f.getAbsolutePath() + ".csv");
                }
                try {
                    if (f != null) {
                        exportAuditCsv(link, f);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            });
        }
        return auditDownloadButton;
    }

    private void exportAuditCsv(AccessLink link, File target) {
        // The job is named after the export service, sends only the server id as option, and gets
        // a FileContentStream on the target file as its query.
        SyncJob job = new SyncJob(ShareableServices.auditCsvExport.getName());
        ServerRequest request = ServerRegistry.newRequest();
        request.add("id", link.getServerId());
        job.setOptions(request.build());
        job.setQuery(new FileContentStream(target));
        job.start();
        job.setCallback(new ExportListener(this));
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The unchecked cast to the type parameter lets any throwable, checked ones included, be
        // thrown without being declared; at the call site T is inferred as RuntimeException.
        throw (T) t;
    }
}
