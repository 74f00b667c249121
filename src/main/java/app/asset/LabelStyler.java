package app.asset;

import javafx.scene.control.Labeled;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

/**
 * Sets the colour and size of label text.
 */
public class LabelStyler {

	public static void apply(Labeled label, Style style) {
		label.setTextFill(ColorConverter.toColor(style));
	}

	public static void setFontSize(Text text, int size) {
		text.setFont(Font.font(text.getFont().getFamily(), size));
	}
}
