/*
 * Action that opens a download share form for one collection, in a fixed-size modal window. It
 * needs two checks to pass first: view and download rights plus the download-create service on the
 * collection, then that the collection has assets.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

/**
 * Action that opens the form for creating a download share of a collection.
 */
public class CreateDownloadShareAction extends AssetAction2 {

	private AssetIdentity collection;
	
	public CreateDownloadShareAction(Window window, AssetIdentity collection) {
		// The checks come from static helpers because they are needed inside the super call,
		// before the collection field is assigned.
		super("Asset", collection, ListUtils.asList(new PermissionCheck[] {
				accessPrecondition(collection), contentPrecondition(collection)
		}), window, 0, 0);
		this.collection = collection;
	}


	@Override
	public void execute(Continuation callback) {

		// With no collection nothing reaches the continuation, so no form is shown.
		if(collection!=null) {
			
			DownloadShareForm2 form = new DownloadShareForm2(this.getWindow(), collection);
			callback.execute(form);

		}
	}
	
	private static PermissionCheck accessPrecondition(AssetIdentity collection) {

		List rights = ListUtils.asList(new AccessRight[] {Asset.VIEW, Asset.DOWNLOAD });
		List services = ListUtils.asList(new ServiceName[] { ShareableServices.downloadCreate });

		return new AssetPermissionCheck( collection, "Checking can access.", services, rights  );
	}

	
	private static PermissionCheck contentPrecondition(AssetIdentity collection) {

		return new AssetsContentPrecondition("Checking whether the collection has content...", collection);
	}


	@Override
	public String getLabel() {
		return "Create Download Share";
	}

	@Override
	public String getTitle() {
		// The identity must already hold its asset, since getAsset is cast to Asset for the name.
		return "Create Download Share for " + ((Asset)collection.getAsset()).getName();
	}


	@Override
	public int getWidth() {
		return 460;
	}


	@Override
	public int getHeight() {
		return 530;
	}
	
	@Override
	public boolean isModal() {
		return true;
	}
}
