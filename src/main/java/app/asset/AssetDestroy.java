package app.asset;

public class AssetDestroy extends AbstractCommandService {
	private ServerRef session;
	private long assetId;
	private boolean withMembers;

	public AssetDestroy(Asset asset, boolean withMembers) {
		this(asset.getServerRef(), asset.getId(), withMembers);
	}

	public AssetDestroy(ServerRef session, long assetId, boolean withMembers) {
		this.session = session;
		this.assetId = assetId;
		this.withMembers = withMembers;
	}

	@Override
	protected Boolean parseResult(Response response) {
		return true;
	}

	@Override
	protected void addArgs(ServiceArgsBuilder ab) {
		// imc is always sent as true. members is sent only when withMembers is set, and is left
		// out rather than sent as false.
		ab.addBoolean("imc", true);
		ab.addLong("id", assetId);
		if (withMembers) {
			ab.addBoolean("members", true);
		}
	}

	@Override
	protected String getServiceName() {
		return "asset.destroy";
	}
}
