/*
 * Supplies a searchable node tree to its callers.
 */
package app.asset;

public interface NodeProvider {

	public SearchableNode getNodeTree();
}
