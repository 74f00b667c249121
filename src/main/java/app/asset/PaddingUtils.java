package app.asset;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Region;

/**
 * Sets the padding of regions.
 */
public class PaddingUtils {

	/**
	 * The space above the node in its VBox.
	 */
	public static void setTopMargin(Node node, double margin) {
		javafx.scene.layout.VBox.setMargin(node, new javafx.geometry.Insets(margin, 0, 0, 0));
	}

	/**
	 * The same padding on all four sides of the node, a region.
	 */
	public static void setPadding(Node node, double padding) {
		((Region) node).setPadding(new Insets(padding));
	}

	/**
	 * Left and right padding; top and bottom stay.
	 */
	public static void setHorizontalPadding(Region region, double padding) {
		Insets p = region.getPadding();
		region.setPadding(new Insets(p.getTop(), padding, p.getBottom(), padding));
	}

	/**
	 * Top and bottom padding; left and right stay.
	 */
	public static void setVerticalPadding(Region region, double padding) {
		Insets p = region.getPadding();
		region.setPadding(new Insets(padding, p.getRight(), padding, p.getLeft()));
	}
}
