package app.asset;

import javafx.scene.layout.Region;

/**
 * Sets how a region sizes in its parent.
 */
public class ResizeUtils {

	/**
	 * Holds the region at its preferred size.
	 */
	public static void setFixedSize(Region region) {
		region.setMinSize(Region.USE_PREF_SIZE, Region.USE_PREF_SIZE);
		region.setMaxSize(Region.USE_PREF_SIZE, Region.USE_PREF_SIZE);
	}

	/**
	 * Lets the region grow to fill the room its parent gives it.
	 */
	public static void setGrowable(Region region) {
		region.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
	}

	/**
	 * Drops a set preferred size, so the region computes its own.
	 */
	public static void clearSize(Region region) {
		region.setPrefSize(Region.USE_COMPUTED_SIZE, Region.USE_COMPUTED_SIZE);
	}

	/**
	 * Keeps the region's height to what its content needs.
	 */
	public static void fitToContent(Region region) {
		region.setMinHeight(Region.USE_PREF_SIZE);
		region.setMaxHeight(Region.USE_PREF_SIZE);
	}
}
