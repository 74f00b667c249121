/*
 * A modal dialog action that creates assets in a namespace, or updates an existing collection
 * asset when no namespace is given. The constructor builds one permission check: create or modify
 * rights on the namespace when one is given, otherwise modify rights on the collection itself.
 * execute resolves the namespace and NamespaceEntityCallback carries the result to
 * runWithAssetType. That method opens a NamespaceImportForm through the host continuation.
 */
package app.asset;

import java.util.ArrayList;
import java.util.List;

import javafx.stage.Window;

public class NamespaceImportJob extends AssetAction2 {

	private NamespaceRef2 parent;
	private MetadataEditorSettings settings;
	private Asset collection;
	private List assets;

	public NamespaceImportJob(Window window, NamespaceRef2 parent, Asset collection, List assets, MetadataEditorSettings settings) {

		super("Asset", (AssetIdentity) null, createChecks(parent, collection), window, 0, 0);
		this.settings = settings;
		this.parent = parent;
		this.collection = collection;
		this.assets = assets;
	}

	private static PermissionCheck createCheck(NamespaceRef2 parent, Asset collection) {
		
		// A null collection means create, which needs the CREATE service and the namespace's
		// CREATE right. Otherwise an update needs UPDATE plus both MODIFY and MODIFY_METADATA.
		if (collection == null) {

			return new AssetPermissionCheck(parent, "Checking can create..",
					ListUtils.listOf(new ServiceMethod[] { AssetServices.CREATE }),
					ListUtils.listOf(new AccessRight[] { Collection2.CREATE }));

		} else {

			return new AssetPermissionCheck(parent, "Checking can modify..",
					ListUtils.listOf(new ServiceMethod[] { AssetServices.UPDATE }),
					ListUtils.listOf(new AccessRight[] { Collection2.MODIFY, Collection2.MODIFY_METADATA }));
		}
	}
	
	private static PermissionCheck createModifyCheck(Asset collection) {

		AssetIdentity identity = new AssetIdentity(collection);

		// No service methods are listed. Only the asset's MODIFY and MODIFY_METADATA rights are
		// requested.
		return new AssetPermissionCheck(identity, "Checking can modify..", null,
				ListUtils.listOf(new AccessRight[] { Asset.MODIFY, Asset.MODIFY_METADATA }));
	}
	
	private static List createChecks(NamespaceRef2 parent, Asset collection) {

		List checks = new ArrayList();
		// Without a namespace only the collection itself is checked.
		if (parent != null) {
			checks.add(createCheck(parent, collection));
		} else {
			checks.add(createModifyCheck(collection));
		}
		
		return checks;
	}
	

	private void runWithNamespaceSelector(NamespaceRef2 parent, Continuation host) {
		parent.resolve(new NamespaceEntityCallback(this, parent, host), (s, v, u, c, t) -> false);

	}

	@Override
	public void execute(Continuation host) {

		if (parent == null) {
			// When parent is null, collection must be non-null, because its namespace is what gets
			// resolved.
			this.runWithNamespaceSelector(collection.getNamespaceRef(), host);
		} else {
			this.runWithNamespaceSelector(parent, host);
		}
	}

	public void runWithAssetType(AssetType assetType, NamespaceRef2 parent, Continuation host) {

		// Runs on the FX thread because the form builds JavaFX nodes.
		FxThread.runLater(() -> {
			if (this.parent == null) {
				// With no namespace, the form is built from the collection and assets only, so the
				// asset type and settings are not passed.
				host.execute(new NamespaceImportForm(this.getWindow(), collection, assets));
			} else {
				host.execute(new NamespaceImportForm(this.getWindow(), parent, collection, assetType, assets, settings));
			}
		});
	}

	@Override
	public String getTitle() {
		
		if (parent == null) {
			return "Update asset";
		}
		
		return "Create/upload asset(s) in namespace " + parent.getPath();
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
		// Uses the same flag and heights as CollectionImportJob: 1030 pixels with the editor and
		// 460 without.
		if (settings != null && settings.isEditorEnabled()) {
			return 1030;
		}
		return 460;
	}

	@Override
	public int getWidth() {
		return 640;
	}

	@Override
	public boolean isModal() {
		return true;
	}
}
