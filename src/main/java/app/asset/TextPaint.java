package app.asset;

import javafx.geometry.Insets;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;

/**
 * Paints nodes in the client's colours: the fill of a text, the background and border of a region.
 */
public class TextPaint {

	public static void apply(Text text, ColorSpec spec) {
		text.setFill(ColorConverter.toColor(spec));
	}

	/**
	 * Paints the region's background.
	 */
	public static void apply(Region region, Color color) {
		region.setBackground(new Background(new BackgroundFill(color, CornerRadii.EMPTY, Insets.EMPTY)));
	}

	public static void applyStyle(Region region, Style style) {
		apply(region, ColorConverter.toColor(style));
	}

	/**
	 * Draws a solid border of the given width and corner radius in the style's colour.
	 */
	public static void applyBorderStyle(Region region, Style style, double width, double radius) {
		region.setBorder(new Border(new BorderStroke(ColorConverter.toColor(style), BorderStrokeStyle.SOLID,
				new CornerRadii(radius), new BorderWidths(width))));
	}

	public static void applyBox(Region region, Style style, double width, double radius) {
		applyBorderStyle(region, style, width, radius);
	}
}
