package app.asset;

import javafx.scene.Node;

/**
 * One entry of a menu: its own node, or null to be shown by its text.
 */
public interface MenuEntry {

	Node getNode();

	String getText();
}
