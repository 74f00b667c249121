/*
 * Dialog that creates a sub-collection beneath a given collection. Before interaction it checks
 * create permission on that container and the collections.create property. execute then resolves
 * the container, asks for a model entity when the container has a data model, loads a metadata
 * source panel and hands a create-mode CollectionEditor to the continuation. The chain runs
 * through ModelSelectionHandler, ModelReadyHandler, SelectEntityAction, EntityConfirmCallback,
 * createAsset and SubCollectionCallback, each holding this dialog so it can call back into it.
 */
package app.asset;

import arc.mf.model.asset.model.AssetModel;

import javafx.stage.Window;

public class SubCollectionDialog extends Dialog {

    /**
     * Container of the new sub-collection; it becomes the CollectionEditor's parent namespace.
     */
    NamespaceRef2 collection;
    MetaSourcePanel modelPanel;

    public SubCollectionDialog(Window owner, NamespaceRef2 collection) {
        // Starts at 460 by 280, the same size getWidth and getHeight report when there is no
        // metadata.
        super("Collection",
                Lists.of(new PermissionCheck[]{checkCreateAction(collection),
                        createPropertyPrecondition()}), owner, 460, 280);
        this.collection = collection;
    }

    private static PermissionCheck checkCreateAction(NamespaceRef2 container) {
        // Passes when the user may call the asset creation service with any access right on the
        // container.
        return new AssetPermissionCheck(container, "Checking can create..",
                Lists.of(new ServiceRef[]{Permissions.createAsset}),
                Lists.of(new AccessRight[]{AccessRight.ANY}));
    }

    private void selectModel(NamespaceRef2 parent, Continuation callback) {
        parent.resolve(new ModelSelectionHandler(this, callback));
    }

    private static PermissionCheck createPropertyPrecondition() {
        return new CreatePropertyPrecondition();
    }

    void createSubCollection(Collection2 assetType, AssetModel model,
            Continuation callback) {
        EntitySelectionPanel entitySelectionPanel = new EntitySelectionPanel(model);
        TaskRunner.run("Select model entity",
                new SelectEntityAction(this, entitySelectionPanel, callback));
    }

    @Override
    public void execute(Continuation callback) {
        this.selectModel(this.collection, callback);
    }

    public void createAsset(AssetType assetType, Continuation callback) {
        (new CollectionModelLoader(this.collection)).load().start(new SubCollectionCallback(this, callback, assetType));
    }

    @Override
    public String getTitle() {
        return this.getHeaderText();
    }

    @Override
    public String getHeaderText() {
        return "Create Sub-Collection Asset";
    }

    @Override
    public String getHelpText() {
        return "Create a new sub-collection";
    }

    @Override
    public int getWidth() {
        // Grows to 1030 by 640 once a loaded model panel has metadata, to fit the metadata editor
        // beside the form; before loading, or without metadata, it stays 460 by 280.
        return this.modelPanel != null && this.modelPanel.hasMetadata() ? 1030 : 460;
    }

    @Override
    public int getHeight() {
        return this.modelPanel != null && this.modelPanel.hasMetadata() ? 640 : 280;
    }

    @Override
    public boolean isResizable() {
        return true;
    }
}
