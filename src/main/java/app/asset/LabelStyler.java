package app.asset;

import javafx.scene.control.Labeled;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;

/**
 * Sets the colour and size of label text.
 */
public class LabelStyler {

	public static void apply(Labeled label, Style style) {
		label.setTextFill(ColorConverter.toColor(style));
	}

	/**
	 * The label style: bold text in the label colour.
	 */
	public static void style(Text text) {
		styleText(text, null, 12, FontWeight.BOLD, FontPosture.REGULAR, Style.DEFAULT);
	}

	public static void setFontSize(Text text, int size) {
		text.setFont(Font.font(text.getFont().getFamily(), size));
	}

	/**
	 * Font (a null family is the default one), size, weight, posture and colour of a text.
	 */
	public static void styleText(Text text, String family, int size, FontWeight weight, FontPosture posture,
			Style style) {
		text.setFont(Font.font(family, weight, posture, size));
		text.setFill(ColorConverter.toColor(style));
	}
}
