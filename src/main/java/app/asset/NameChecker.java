package app.asset;

/**
 * Asks whether an asset exists at a path (asset.exists); the check it runs can be cancelled.
 */
public class NameChecker {

	public static AbstractCommandService check(String path, BooleanResponder responder) {
		return AssetIdentity.lookup(path, responder);
	}
}
