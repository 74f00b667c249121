/*
 * Action that hands an UploadShareForm2 for a collection to its continuation, with a single
 * permission check built by buildCheck.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public class CreateUploadShareDialog2 extends AssetAction2 {

	private NamespaceRef2 collection;

	public CreateUploadShareDialog2(Window owner, NamespaceRef2 collection) {
		super("Collection", collection, ListUtils.asList(new PermissionCheck[] { buildCheck(collection) }), owner, 465, 460);
		this.collection = collection;
	}

	@Override
	public void execute(Continuation actions) {
		// With no collection, nothing is passed to the continuation.
		if (collection != null) {
			actions.execute(new UploadShareForm2(getWindow(), collection));
		}
	}

	/**
	 * The check asks for both CAN_CREATE and CAN_READ on the collection, together with the
	 * uploadCreate service.
	 */
	private static PermissionCheck buildCheck(NamespaceRef2 collection) {
		List<AccessRight> rights = ListUtils.asList(new AccessRight[] { Collection2.CAN_CREATE, Collection2.CAN_READ });
		List<ServiceRef> services = ListUtils.asList(new ServiceRef[] { ShareableServices.uploadCreate });
		return new AssetPermissionCheck(collection, "Checking can access..", services, rights);
	}

	@Override
	public String getTitle() {
		return "Create Upload Share for " + this.collection.getPath();
	}

	@Override
	public String getLabel() {
		return "Create Upload Share";
	}

	/**
	 * Returns true in every case.
	 */
	public boolean isReady() {
		return true;
	}
}
