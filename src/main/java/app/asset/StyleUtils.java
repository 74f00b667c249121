package app.asset;

import javafx.scene.layout.Region;

/**
 * The look of the form's controls and read-only regions.
 */
class StyleUtils {

	static void applyStyle(Region control) {
		control.setMinHeight(24);
	}

	static void applyRegionStyle(Region region) {
		region.setMinHeight(24);
		region.setStyle("-fx-padding: 3 0 3 0;");
	}
}
