package app.asset;

import javafx.scene.Node;

/**
 * A short view of a value: a label and a node.
 */
public class PreviewEntry {

	private final String label;
	private final Node node;

	public PreviewEntry(String label, Node node) {
		this.label = label;
		this.node = node;
	}
}
