package app.asset;

import javafx.scene.Node;

/**
 * An icon as a node to place.
 */
public class IconView {

	private final Node node;

	public IconView(Node node) {
		this.node = node;
	}

	public Node getNode() {
		return node;
	}
}
