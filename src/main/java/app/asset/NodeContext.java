package app.asset;

/**
 * Where a node view lives; told when the view's asset changed.
 */
public interface NodeContext {

	void onUpdate(AssetIdentity asset);
}
