package app.asset;

/**
 * An item listed under a namespace: a namespace or an asset.
 */
public interface TreeNode {

	String getName();
}
