/*
 * A modal dialog action that creates or uploads assets into a collection identified by an
 * AssetIdentity. The constructor registers one permission check, which requires the CREATE service
 * and the CREATE_IN right on the parent. execute resolves the parent and CollectionCallback picks
 * a path. Every path ends in runWithAssetType, which opens an AssetImportForm through the host
 * continuation.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.stage.Window;

public class CollectionImportJob extends AssetAction2 {

	private AssetIdentity parent;
	private MetadataEditorSettings settings;
	private List assets;
	
	public CollectionImportJob(Window window, AssetIdentity parent, List assets, MetadataEditorSettings settings) {

		super("Asset", parent, createChecks(parent), window, 0, 0);
		this.settings = settings;
		this.parent = parent;
		this.assets = assets;
	}

	private static PermissionCheck createCheck(AssetIdentity parent) {

		return new AssetPermissionCheck(parent, "Checking can create..",
				ListUtils.listOf(new ServiceMethod[] { AssetServices.CREATE }),
				ListUtils.listOf(new AccessRight[] { Asset.CREATE_IN }));
	}


	private static List createChecks(AssetIdentity parent) {

		List checks = new ArrayList();
		checks.add(createCheck(parent));
		return checks;
	}


	void runWithCollectionSelector(NamespaceRef2 parent, Continuation host) {

		parent.resolve(new ImportEntityCallback(this, host), (s, v, u, c, t) -> false);
	}
	
	@Override
	public void execute(Continuation host) {

		parent.resolve(new CollectionCallback(this, host));
	}

	public void runWithAssetType(AssetType assetType, Continuation host) {

		// Runs on the FX thread because the form builds JavaFX nodes. A null parentCollection
		// makes the form open in create mode.
		FxThread.runLater(() -> host.execute(new AssetImportForm(getWindow(), parent, null, assetType, assets, settings)));
	}
	
	@Override
	public String getTitle() {

		// The title and label switch to update wording only when no parent identity was given.
		if (parent == null) {
			return "Update asset";
		}
		
		Asset collection = (Asset)parent.getAsset();
		return "Create/upload asset(s) in collection " + collection.getName();
	}

	@Override
	public String getLabel() {

		if (parent == null) {
			return "Update asset";
		}
		
		return "Create/upload";
	}

	protected void onCancel() {
	}	
	
	public String getHelpText() {
		return "Import one or more files.";
	}

	@Override
	public int getHeight() {
	
		// Uses the same settings flag that makes the form build the metadata editor in create
		// mode: 1030 pixels with the editor and 460 without.
		if (settings != null && settings.isEditorEnabled()) {
			return 1030;
		}
		
		return 460;
	}

	@Override
	public int getWidth() {
		return 680;
	}
	
	@Override
	public boolean isModal() {
		return true;
	}
}
