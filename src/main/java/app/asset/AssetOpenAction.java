package app.asset;

import javafx.stage.Window;

/**
 * "Open": opens the collection as CollectionPlugin.open does; the tree selects and expands its
 * row.
 */
public class AssetOpenAction extends NamedAction {

	public AssetOpenAction(Window window, AssetIdentity identity) {
		super("Open", () -> ViewOpener.open(identity, null, false), true);
	}
}
