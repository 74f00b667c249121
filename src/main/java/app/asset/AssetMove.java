/*
 * Moves a list of assets into a target through asset.move, optionally selecting more by a where
 * clause, and reports true once a reply arrives.
 */
package app.asset;

import java.util.List;

public class AssetMove extends AbstractCommandService {
	private AssetIdentity target;
	private List assets;
	private String where;

	public AssetMove(AssetIdentity target, List assets) {
		this(target, assets, null);
	}

	public AssetMove(AssetIdentity target, List assets, String where) {
		this.target = target;
		this.assets = assets;
		this.where = where;
	}

	@Override
	protected Boolean parseResult(Response response) {
		return true;
	}

	/**
	 * Each part is optional: a null target, list or where clause is simply left out. Each asset
	 * adds one repeated id argument, so three assets give three id values.
	 */
	@Override
	protected void addArgs(ServiceArgsBuilder args) {
		if (target != null) {
			args.addLong("to", target.getId());
		}
		if (assets != null) {
			for (Object o : assets) {
				// List entries must be AssetIdentity, otherwise a ClassCastException is thrown.
				AssetIdentity asset = (AssetIdentity) o;
				args.addLong("id", asset.getId());
			}
		}
		if (where != null) {
			args.add("where", where);
		}
	}

	@Override
	protected String getServiceName() {
		return "asset.move";
	}
}
