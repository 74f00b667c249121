package app.asset;

import javafx.scene.paint.Color;

/**
 * Turns a colour spec into a JavaFX colour.
 */
public class ColorConverter {

	public static Color toColor(ColorSpec spec) {
		return Color.rgb(spec.red(), spec.green(), spec.blue());
	}
}
