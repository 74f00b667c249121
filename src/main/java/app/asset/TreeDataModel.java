package app.asset;

/**
 * The tree's data as a drag or a drop sees it: the tree provides what is selected.
 */
public class TreeDataModel {

	final TreeWidget provider;

	public TreeDataModel(TreeWidget provider) {
		this.provider = provider;
	}
}
