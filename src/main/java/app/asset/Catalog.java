package app.asset;

/**
 * Services of the asset catalogue whose use is checked.
 */
public class Catalog {

	public static final ServiceRef destroyPermission = new ServiceRef("asset.destroy");
}
