/*
 * Receives asset identities one at a time through accept.
 */
package app.asset;

public interface AssetConsumer {

	public void accept(AssetIdentity asset);
}
