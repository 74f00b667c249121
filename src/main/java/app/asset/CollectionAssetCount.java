/*
 * Counts collection contents through asset.collection.count for one asset or a list of assets, and
 * returns both the count and acount values from the reply.
 */
package app.asset;

import java.util.List;

public class CollectionAssetCount extends AbstractCommandService {
	private AssetIdentity asset;
	List assets;

	public CollectionAssetCount(List assets) {
		this.assets = assets;
	}

	public CollectionAssetCount(AssetIdentity asset) {
		this.asset = asset;
	}

	@Override
	protected CollectionCount parseResult(Response response) {
		return new CollectionCount(response.longValue("count"), response.longValue("acount"));
	}

	@Override
	protected void addArgs(ServiceArgsBuilder args) {
		// A non-empty list takes priority over the single asset. When the list is null or empty
		// the single asset is used, so it must be set in that case.
		if (ListUtils.isEmpty(assets)) {
			args.addLong("id", asset.getId());
		} else {
			for (Object o : assets) {
				AssetIdentity member = (AssetIdentity) o;
				args.addLong("id", member.getId());
			}
		}
		// Both flags are sent as true on every call; acount asks for the second figure read by
		// parseResult.
		args.addBoolean("acount", true);
		args.addBoolean("unique-name-index-only", true);
	}

	@Override
	protected String getServiceName() {
		return "asset.collection.count";
	}
}
