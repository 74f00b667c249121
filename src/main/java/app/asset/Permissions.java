package app.asset;

/**
 * Services whose use gives access to an asset.
 */
public class Permissions {

	public static final ServiceRef accessAsset = new ServiceRef("asset.get");
	public static final ServiceRef moveAsset = new ServiceRef("asset.move");
	public static final ServiceRef createAsset = new ServiceRef("asset.create");
}
