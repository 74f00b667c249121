/*
 * Issues the asset.destroy command for one asset id, optionally including its members, and reports
 * true once a reply arrives.
 */
package app.asset;

public class AssetDestroy extends AbstractCommandService {
	private ServerRef server;
	private long assetId;
	private boolean withMembers;

	public AssetDestroy(Asset asset, boolean withMembers) {
		this(asset.getServerRef(), asset.getId(), withMembers);
	}

	public AssetDestroy(ServerRef server, long assetId, boolean withMembers) {
		this.server = server;
		this.assetId = assetId;
		this.withMembers = withMembers;
	}

	@Override
	protected Boolean parseResult(Response response) {
		return true;
	}

	@Override
	protected void addArgs(ServiceArgsBuilder args) {
		// imc is sent as true on every call. members is added only when withMembers is set, and is
		// otherwise omitted rather than sent as false.
		args.addBoolean("imc", true);
		args.addLong("id", assetId);
		if (withMembers) {
			args.addBoolean("members", true);
		}
	}

	@Override
	protected String getServiceName() {
		return "asset.destroy";
	}
}
