package app.asset;

import javafx.scene.layout.Region;

/**
 * Style overrides for one field's control.
 */
public class FormItemContext {

	private final String style;

	public FormItemContext(String style) {
		this.style = style;
	}

	/**
	 * Adds the context's style to the control; no context changes nothing.
	 */
	public static void applyTo(Region control, FormItemContext context) {
		if (context != null && context.style != null) {
			control.setStyle(control.getStyle() + context.style);
		}
	}
}
