package app.asset;

import arc.gui.jfx.widget.icon.FontAwesomeIcon;

import javafx.scene.image.Image;

/**
 * Draws the image that follows the pointer during a drag.
 */
public class DragViewFactory {

	public Image create() {
		return FontAwesomeIcon.Icon.FILES.image(16, 16);
	}
}
