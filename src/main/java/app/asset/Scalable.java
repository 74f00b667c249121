package app.asset;

import javafx.scene.Node;

/**
 * Content that can be drawn at a scale, such as an icon.
 */
public interface Scalable {

	Node createNode();
}
