/*
 * Renames an asset by sending its id and a new name to the asset.move service, and reports true
 * once a reply arrives.
 */
package app.asset;

public class AssetRename extends AbstractCommandService {
	private ServerRef server;
	private long assetId;
	private String newName;

	public AssetRename(ServerRef server, long assetId, String newName) {
		this.server = server;
		this.assetId = assetId;
		this.newName = newName;
	}

	@Override
	protected Boolean parseResult(Response response) {
		return true;
	}

	@Override
	protected void addArgs(ServiceArgsBuilder args) {
		// Only the id and name are sent; the stored server reference does not become an argument.
		args.addLong("id", assetId);
		args.add("name", newName);
	}

	@Override
	protected String getServiceName() {
		return "asset.move";
	}
}
