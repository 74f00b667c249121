package app.asset;

/**
 * What the fetches of one export share: the transform of the metadata, if any.
 */
public class AssetSession {

	private final TransformPolicy transformPolicy;

	public AssetSession(TransformPolicy transformPolicy) {
		this.transformPolicy = transformPolicy;
	}

	public TransformPolicy transformPolicy() {
		return transformPolicy;
	}
}
