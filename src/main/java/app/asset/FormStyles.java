package app.asset;

import arc.gui.form.FormItem;

import javafx.scene.Node;

/**
 * The colours of a field's control: disabled, in error, valid.
 */
class FormStyles {

	static final ColorSpec DISABLED_COLOR = Style.PLACEHOLDER;
	static final ColorSpec ERROR_COLOR = Style.ERROR;
	static final ColorSpec VALID_COLOR = Style.OK;

	/**
	 * A disabled item's control is greyed and shown disabled; an enabled one loses that look.
	 */
	static void applyStyle(Node control, FormItem item) {
		control.setOpacity(item.isEnabled() ? 1.0 : 0.6);
		control.setStyle(item.isEnabled() ? null : "-fx-border-color: " + DISABLED_COLOR.getCssColor() + ";");
	}
}
