package app.asset;

import javafx.scene.layout.Region;

/**
 * Sizing of regions.
 */
public class ResizeUtils {

	/**
	 * Keeps the region's height to what its content needs.
	 */
	public static void fitToContent(Region region) {
		region.setMinHeight(Region.USE_PREF_SIZE);
		region.setMaxHeight(Region.USE_PREF_SIZE);
	}
}
