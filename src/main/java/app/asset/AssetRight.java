package app.asset;

/**
 * A right on an asset, as the permission checks name it.
 */
public class AssetRight extends AccessRight {

	public static final AssetRight DESTROY = new AssetRight("DESTROY");

	public AssetRight(String name) {
		super(name);
	}
}
