package app.asset;

/**
 * Pairs a name with an asset identity. Both are private and have no getters.
 */
public class AssetSpec {
	
	private NameHolder name;
	private AssetIdentity identity;

	public AssetSpec(NameHolder name, AssetIdentity identity) {
		this.name = name;
		this.identity = identity;
	}
	
}
