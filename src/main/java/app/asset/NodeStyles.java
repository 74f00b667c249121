/*
 * Gives a region the same padding on all four sides.
 */
package app.asset;

import javafx.geometry.Insets;
import javafx.scene.layout.Region;

class NodeStyles {

	static void pad(Region node, int padding) {
		node.setPadding(new Insets(padding));
	}
}
