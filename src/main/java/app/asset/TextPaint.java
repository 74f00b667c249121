package app.asset;

import javafx.scene.layout.Region;

/**
 * Paints regions in the client's styles.
 */
public class TextPaint {

	public static void applyStyle(Region region, Style style) {
		region.setStyle(region.getStyle() + "-fx-background-color: " + style.colour + ";");
	}

	public static void applyBorderStyle(Region region, Style style, int width, int radius) {
		region.setStyle(region.getStyle() + "-fx-border-color: " + style.colour + "; -fx-border-width: " + width
				+ "; -fx-border-radius: " + radius + ";");
	}
}
