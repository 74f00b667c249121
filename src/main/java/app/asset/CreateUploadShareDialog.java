/*
 * Asset action that opens an upload share form for one asset in a resizable 460 by 530 window. It
 * hands its superclass a permission check that names read and write access and the upload-create
 * service.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public class CreateUploadShareDialog extends AssetAction2 {

	private AssetIdentity asset;

	public CreateUploadShareDialog(Window window, AssetIdentity id) {
		// The permission check comes from a static helper because no instance method can run
		// before the superclass constructor.
		super("Asset", id, ListUtils.asList(createPermissionCheck(id)), window, 0, 0);
		this.asset = id;
	}

	@Override
	public String getLabel() {
		return "Create Upload Share";
	}

	@Override
	public String getTitle() {
		return "Create Upload Share for " + ((Asset) asset.getAsset()).getName();
	}

	@Override
	public void execute(Continuation body) {
		// The form is only built when an asset was given; otherwise the continuation is never
		// called.
		if (asset != null) {
			body.execute(new UploadShareForm(getWindow(), this.asset));
		}
	}

	@Override
	public int getWidth() {
		return 460;
	}

	@Override
	public int getHeight() {
		return 530;
	}

	public boolean isResizable() {
		return true;
	}

	/**
	 * The check lists the READ and WRITE rights on the asset and the upload-create service, with a
	 * message describing the check.
	 */
	private static PermissionCheck createPermissionCheck(AssetIdentity identity) {
		List<AccessRight> permissions = ListUtils.asList(Asset.READ, Asset.WRITE);
		List<ServiceRef> services = ListUtils.asList(ShareableServices.uploadCreate);
		return new AssetPermissionCheck(identity, "Checking can access.", services, permissions);
	}

}
