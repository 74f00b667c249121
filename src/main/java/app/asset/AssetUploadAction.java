package app.asset;

import javafx.stage.Window;

/**
 * "Upload": sets the content of the collection asset itself, through the import's update form
 * (NamespaceImportJob given the collection).
 */
public class AssetUploadAction extends NamedAction {

	public AssetUploadAction(Window window, AssetIdentity identity) {
		super("Upload", new NamespaceImportJob(window, null, identity.getAsset(), null, null), true);
	}
}
