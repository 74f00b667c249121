package app.asset;

/**
 * The services that create, update and destroy collection assets.
 */
public class CollectionServices {

	public static final ServiceName CREATE = new ServiceName("asset.create");
	public static final ServiceName UPDATE = new ServiceName("asset.set");
	public static final ServiceName DESTROY = new ServiceName("asset.destroy");
}
