/*
 * Adds members to a collection asset through asset.collection.add, by listed ids, by a where
 * clause or both, and reports true once a reply arrives.
 */
package app.asset;

import java.util.List;

public class CollectionAddMembers extends AbstractCommandService {
	private AssetIdentity asset;
	private List members;
	private String where;

	public CollectionAddMembers(AssetIdentity asset, List members) {
		this(asset, members, null);
	}

	public CollectionAddMembers(AssetIdentity asset, List members, String where) {
		this.asset = asset;
		this.members = members;
		this.where = where;
	}

	@Override
	protected Boolean parseResult(Response response) {
		return true;
	}

	@Override
	protected void addArgs(ServiceArgsBuilder args) {
		// The collection id is always sent, so asset must not be null.
		args.addLong("id", asset.getId());
		if (members != null) {
			for (Object o : members) {
				AssetIdentity member = (AssetIdentity) o;
				// Each member adds one repeated member argument, and entries must be
				// AssetIdentity.
				args.addLong("member", member.getId());
			}
		}
		if (where != null) {
			args.add("where", where);
		}
		// ignore-errors is sent as true on every call.
		args.addBoolean("ignore-errors", true);
	}

	@Override
	protected String getServiceName() {
		return "asset.collection.add";
	}
}
