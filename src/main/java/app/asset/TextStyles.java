/*
 * Fills a JavaFX text with a Style's colour, built with Color.rgb.
 */
package app.asset;

import javafx.scene.paint.Color;
import javafx.scene.text.Text;

class TextStyles {

	static void apply(Text text, Style style) {
		text.setFill(Color.rgb(style.red(), style.green(), style.blue()));
	}
}
