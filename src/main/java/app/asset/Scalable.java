package app.asset;

import javafx.scene.Node;

/**
 * Content that can be drawn at a scale, such as an icon.
 */
public interface Scalable {

	String getTitle();

	Node createNode();

	/**
	 * A new instance with the same content, for showing it in another place.
	 */
	Scalable copy();

	int getIconWidth();

	int getFontSize();
}
