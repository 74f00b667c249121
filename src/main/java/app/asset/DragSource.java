package app.asset;

import javafx.scene.Node;

/**
 * Where a drag starts: the node dragged from, and the data whose selection is dragged.
 */
public class DragSource {

	final Node node;
	final TreeDataModel selection;

	public DragSource(Node node, TreeDataModel selection) {
		this.node = node;
		this.selection = selection;
	}
}
