package app.asset;

/**
 * A tree node that can hold others.
 */
public interface StackedAsset extends TreeNode {

	Object getId();
}
