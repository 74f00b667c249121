package app.asset;

/**
 * Renaming goes through asset.move with an id and a new name and no target.
 */
public class AssetRename extends AbstractCommandService {
	private ServerRef session;
	private long assetId;
	private String newName;

	public AssetRename(ServerRef session, long assetId, String newName) {
		this.session = session;
		this.assetId = assetId;
		this.newName = newName;
	}

	@Override
	protected Boolean parseResult(Response response) {
		return true;
	}

	@Override
	protected void addArgs(ServiceArgsBuilder ab) {
		ab.addLong("id", assetId);
		ab.add("name", newName);
	}

	@Override
	protected String getServiceName() {
		return "asset.move";
	}
}
