package app.asset;

/**
 * Services of the asset catalogue whose use is checked.
 */
public class Catalog {

	public static final ServiceName queryService = new ServiceName("asset.query");

	public static final ServiceRef destroyPermission = new ServiceRef("asset.destroy");
}
