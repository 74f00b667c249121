package app.asset;

import arc.gui.form.Form;
import arc.mf.client.agent.modules.asset.AssetDownloadTask;
import arc.mf.dtype.BooleanType;
import arc.mf.dtype.StringType;
import arc.mf.model.asset.task.AssetDownloadControls;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

/**
 * This is really the view and controller all-in-one.
 */
public class AssetDownloadPanel extends FormController implements ResultCallback {

    /**
     * Static, so the last download directory is shared by every panel and preloads the directory
     * field.
     */
    private static File directory;
    List assets;
    private NamespaceRef2 parentNode;
    Asset sourceCollection;
    FormField directoryProperty;
    FormField transformProperty;
    FormField includeMetadataProperty;
    FormField removeParentProperty;
    FormField sizeProperty;
    FormField countProperty;
    long totalSize;
    long totalCount;
    Form form;
    ActionSupport actionSupport = new ActionSupport();
    boolean calculating;
    int pending;
    boolean nothingToDownload;
    private VBox panel;

    /**
     * Constructor used by the asset download dialog.
     *
     * @param assets Entire set of assets selected for download. 
     */
    public AssetDownloadPanel(Window window, List assets) {
        // initForm runs before assets is set. A query listener is then attached to each asset.
        initForm();
        this.assets = assets;
        addAssetListeners(assets);
    }

    /**
     * In this constructor, calculation is performed on the passed namespace
     * ref.
     * @param window The owner window.
     * @param node The namespace to count from.
     */
    public AssetDownloadPanel(Window window, NamespaceRef2 node) {
        initForm();
        this.parentNode = node;
        // Defaults to not reproducing the parent namespace hierarchy.
        this.removeParentProperty = new FormField("Remove parent hierarchy", BooleanType.DEFAULT,
                "Do not reproduce the parent namespace hierarchy.", 0, 1);
        this.removeParentProperty.setValue(true);
        this.form.addField(this.removeParentProperty);
        // Totals arrive later from two separate queries.
        calculateNode(node);
    }

    /**
     * The form is built once the identifier has been resolved to a
     * collection.
     * @param window The owner window.
     * @param id An asset, or collection identifier, for the source.
     */
    public AssetDownloadPanel(Window window, AssetIdentity id) {
        // Nothing is built until the identity resolves. Until then the form, the fields and the
        // view are null, so getView returns null.
        id.resolve(new AssetDownloadInitializer(this));
    }

    /**
     * Builds the form fields and the view holding them.
     */
    void initForm() {
        this.form = new Form();

        // Size and count are read-only and show a placeholder until the queries report.
        sizeProperty = new FormField("Size", new StringType(10), "The size of the content", 1, 1);
        sizeProperty.setReadOnly();
        sizeProperty.setValue("calculating ...");
        countProperty = new FormField("Count", new StringType(10), "The number of items", 1, 1);
        countProperty.setReadOnly();
        countProperty.setValue("calculating ...");

        directoryProperty = new FormField("Directory", new DirectoryType(true, true, true), "The download location", 1, 1);
        directoryProperty.addChangeListener(new DirectoryChangeHandler(this));
        // Preloads the directory last recorded by submit or setDirectory.
        if (directory != null) {
            directoryProperty.setValue(directory);
        }
        LicenceType lt = new LicenceType();
        lt.setPrompt("Choose Transformation");
        transformProperty = new FormField("Metadata transformation", lt, "How the metadata should be represented", 1, 1);
        transformProperty.addChangeListener(new TransformValidator(this));
        // The profile list loads later; ProfileListHandler puts "arcitecta" first among its
        // entries.
        new ServiceName("asset.meta.transform.profile.list").execute(null, new ProfileListHandler(this, lt)).send();
        // The default value is set before the profile entries arrive.
        transformProperty.setValue("arcitecta");
        panel = new VBox();
        VBox.setMargin(new HBox (), new Insets(4d));

        panel.getChildren().add(form.getNode());

        includeMetadataProperty = new FormField("Include metadata", BooleanType.DEFAULT,
                "When downloading the asset(s), should it's meta data also be downloaded", 0, 1);
        // Metadata is off by default, so the transform field is not added here.
        // IncludeMetadataHandler adds or removes it.
        includeMetadataProperty.setValue(false);
        includeMetadataProperty.addChangeListener(new IncludeMetadataHandler(this));
        this.form.addField(sizeProperty);
        this.form.addField(countProperty);
        this.form.addField(directoryProperty);
        this.form.addField(includeMetadataProperty);
        // DownloadActionSource decides the panel's validity and validation messages.
        this.addObserver(new DownloadActionSource(this));
    }

    /**
     * Attaches a query listener to each of the given assets.
     * @param list
     */
    private void addAssetListeners(List list) {
        startCalculating(list.size());
        for (Iterator it = list.iterator(); it.hasNext();) {
            AssetIdentity assetIdentity = (AssetIdentity) it.next();
            // Each asset's query listener reports back to this panel.
            assetIdentity.getAsset().addQueryListener(new AssetQueryListener(this));
        }
    }

    /**
     * The totals are being calculated until each of the queries answered.
     */
    private void startCalculating(int queries) {
        pending = queries;
        calculating = queries > 0;
    }

    /**
     * Called on the JavaFX thread as each query's totals are shown.
     */
    void queryAnswered() {
        calculating = --pending > 0;
        actionSupport.fire(null);
    }

    void onSizeUpdated(long delta) {
        // Form updates go through TaskRunner and are never applied directly by the query handler.
        TaskRunner.run("Asset download GUI", new ByteCountUpdater(this, delta));
    }

    void onCountUpdated(long delta) {
        TaskRunner.run("Asset download GUI", new CountUpdater(this, delta));
    }

    /**
     * Queries the total content size and the asset count of a namespace.
     */
    private void calculateNode(NamespaceRef2 namespace) {
        startCalculating(2);

        // Step 1.
        ServerRequest sizeSum = ServerRegistry.newRequest();

        // Only assets with content or a link are summed and counted.
        String where = "asset has content or asset has link";
        sizeSum.set("namespace", namespace.getPath());
        sizeSum.set("where", where);
        sizeSum.set("action", "sum");
        sizeSum.set("xpath", "content/size");
        // The sum and count queries run separately, so their handlers may report in either order.
        Catalog.queryService.execute(sizeSum.build(), new SizeQueryHandler(this)).send();

        // Step 2.
        ServerRequest count = ServerRegistry.newRequest();
        count.set("namespace", namespace.getPath());
        count.set("where", where);
        count.set("action", "count");
        Catalog.queryService.execute(count.build(), new CountQueryHandler(this)).send();
    }

    void calculateCollection(Asset collection) {
        startCalculating(2);

        // Step 1.
        ServerRequest sizeSum = new ServerRequest();
        // The same queries as calculateNode, scoped by collection id instead of namespace.
        String where = "asset has content or asset has link";
        sizeSum.set("collection", collection.getId());
        sizeSum.set("where", where);
        sizeSum.set("action", "sum");
        sizeSum.set("xpath", "content/size");
        Catalog.queryService.execute(sizeSum.build(), new SizeSumHandler(this)).send();

        // Step 2.
        ServerRequest count = new ServerRequest();
        count.set("collection", collection.getId());
        count.set("where", where);
        count.set("action", "count");
        Catalog.queryService.execute(count.build(), new CountSumHandler(this)).send();
    }

    void onTotalsUpdated(long size, long count) {
        // A zero count marks the panel as having nothing to download, which blocks validation. A
        // later non-zero count never clears the flag.
        if (count == 0) {
            nothingToDownload = true;
        }
        TaskRunner.run("Asset download GUI", new TotalsUpdater(this, size, count));
    }

    @Override
    public Node getView() {
        return panel;
    }

    /**
     * Schedules the download task for the chosen directory.
     */
    @Override
    public void onResult(BooleanCallback cb) {
        // Records the chosen directory as the default for later panels.
        directory = (File) directoryProperty.getValue();
        TaskContext location = new TaskContext(directory);
        AssetDownloadControls controls = new AssetDownloadControls();
        controls.setDestination("Download from the explorer client");
        AssetDownloadTask task;

        // There is little difference here, except in the final constructor method call.
        if (assets != null) {
            task = new AssetDownloadTask(assets, controls, location, true);
        } else if (parentNode != null) {
            task = new AssetDownloadTask(parentNode.getPath(), controls, location,
                    totalSize, (boolean) removeParentProperty.getValue(), true);
        } else {
            task = new AssetDownloadTask(sourceCollection, controls, location, totalSize,
                    (boolean) removeParentProperty.getValue(), true);
        }

        // The transform name is applied only when metadata is included.
        if ((Boolean) this.includeMetadataProperty.getValue()) {
            String val = (String) this.transformProperty.getValue();
            task.setFilterName(val);
        }
        TaskScheduler.schedule(task);
        cb.onResult(true);
    }

    /**
     * Setter and getter for the last download location.
     * @param file
     */
    public synchronized static void setDirectory(File file) {
        // Stores the directory that preloads the field of later panels.
        AssetDownloadPanel.directory = file;
    }

    public synchronized static File getDirectory() {
        return AssetDownloadPanel.directory;
    }

}
