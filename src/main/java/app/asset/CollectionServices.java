package app.asset;

/**
 * The services that create a collection asset and update one.
 */
public class CollectionServices {

	public static final ServiceName CREATE = new ServiceName("asset.create");
	public static final ServiceName UPDATE = new ServiceName("asset.set");
}
