package app.asset;

import javafx.scene.layout.Region;

/**
 * The look of a decorated form pane.
 */
class PaneStyles {

	static void apply(Region pane) {
		pane.setStyle("-fx-background-color: #f4f4f4;");
	}
}
