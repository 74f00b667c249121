package app.asset;

/**
 * The asset services whose use the client checks or calls.
 */
public class AssetServices {

	public static final ServiceRef CAN_ACCESS = new ServiceRef("asset.get");
	public static final ServiceRef CAN_CREATE = new ServiceRef("asset.create");
	public static final ServiceName CREATE = new ServiceName("asset.create");
	public static final ServiceName UPDATE = new ServiceName("asset.set");

	/**
	 * The services that the server offers for the given usages (a menu's) and object type.
	 */
	public static final ServiceName QUERY = new ServiceName("asset.service.list");

	/**
	 * An asset's summary for the given usages.
	 */
	public static final ServiceName SUMMARY = new ServiceName("asset.summary");
}
