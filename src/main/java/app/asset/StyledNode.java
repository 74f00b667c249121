package app.asset;

import arc.gui.document.TextStyle;

import javafx.scene.Node;
import javafx.scene.text.Text;

/**
 * A node for a document: a text in a style, or a node shown as it is.
 */
public class StyledNode {

	private final TextStyle style;
	private final Node node;

	public StyledNode(TextStyle style, Text text) {
		this.style = style;
		this.node = text;
	}

	public StyledNode(Node node) {
		this.style = null;
		this.node = node;
	}

	public Node build() {
		return style == null ? node : style.apply((Text) node);
	}
}
