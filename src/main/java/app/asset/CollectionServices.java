package app.asset;

/**
 * The services that act on collection assets.
 */
public class CollectionServices {

	public static final ServiceName DESTROY = new ServiceName("asset.destroy");
}
