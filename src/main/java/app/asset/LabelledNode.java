package app.asset;

import javafx.scene.Node;

/**
 * A node shown under a label.
 */
public class LabelledNode {

	final String label;
	final Node node;

	public LabelledNode(String label, Node node) {
		this.label = label;
		this.node = node;
	}
}
