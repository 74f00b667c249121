package app.asset;

import javafx.scene.control.Control;

/**
 * Applies a style to a control.
 */
class ControlStyles {

	static void apply(Control control, Style style) {
		control.setStyle("-fx-control-inner-background: rgb(" + style.red() + "," + style.green() + "," + style.blue() + ");");
	}
}
