package app.asset;

/**
 * Makes the identities of assets; bound in ModelRegistry for AssetIdentity.
 */
public class AssetIdentityFactory {

	public static final AssetIdentityFactory INSTANCE = new AssetIdentityFactory();

	private AssetIdentityFactory() {
	}
}
