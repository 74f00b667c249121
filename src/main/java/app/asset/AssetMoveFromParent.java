/*
 * Moves assets into a namespace through asset.move, with a remove-from-parent attribute on the
 * namespace argument and optional where selection. It reports true once a reply arrives.
 */
package app.asset;

import java.util.List;

public class AssetMoveFromParent extends AbstractCommandService {
	private NamespaceRef2 parent;
	private List assets;
	private String where;
	private boolean removeFromParent;

	public AssetMoveFromParent(NamespaceRef2 parent, List assets, boolean removeFromParent) {
		this(parent, assets, null, removeFromParent);
	}

	public AssetMoveFromParent(NamespaceRef2 parent, List assets, String where, boolean removeFromParent) {
		this.parent = parent;
		this.assets = assets;
		this.where = where;
		this.removeFromParent = removeFromParent;
	}

	@Override
	protected Boolean parseResult(Response response) {
		return true;
	}

	@Override
	protected void addArgs(ServiceArgsBuilder args) {
		if (parent != null) {
			// The array is one attribute name/value pair. With removeFromParent false the
			// namespace element carries remove-from-parent set to false, and its value is the
			// namespace path. When parent is null no namespace argument is sent, so the flag is
			// not sent either.
			args.addWithAttributes("namespace", new String[] { "remove-from-parent", String.valueOf(removeFromParent) }, parent.getPath());
		}
		if (assets != null) {
			for (Object o : assets) {
				// Each listed asset adds one repeated id argument, and entries must be
				// AssetIdentity.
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
