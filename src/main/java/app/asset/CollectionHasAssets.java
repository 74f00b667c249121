/*
 * Tests whether a collection has members by running asset.query limited to size 1 and checking
 * whether the reply has any child elements.
 */
package app.asset;

public class CollectionHasAssets extends AbstractCommandService {
	private AssetIdentity asset;

	public CollectionHasAssets(AssetIdentity asset) {
		this.asset = asset;
	}

	@Override
	protected Boolean parseResult(Response response) {
		return response.hasChildren();
	}

	@Override
	protected void addArgs(ServiceArgsBuilder args) {
		args.addLong("collection", asset.getId());
		// A size of 1 is enough to tell empty from non-empty without fetching more.
		args.add("size", "1");
	}

	@Override
	protected String getServiceName() {
		return "asset.query";
	}
}
