package app.asset;

import java.util.List;

import javafx.stage.Window;

/**
 * A destroy dialog on collection assets: each goes with all that it holds, members of members
 * too.
 */
public abstract class ObjectAction extends PermissionDialog {

	public ObjectAction(List objects, Window window, int width, int height, List checks) {
		super(objects, window, width, height, checks);
	}

	/**
	 * The one object acted on, or null when there are several.
	 */
	public Object getObject() {
		return assets.size() == 1 ? assets.get(0) : null;
	}

	public List getObjects() {
		return assets;
	}

	@Override
	AssetDestroy destroyCall(AssetIdentity id) {
		return new AssetDestroy(null, id.getId(), true);
	}
}
