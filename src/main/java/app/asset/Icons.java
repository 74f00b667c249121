package app.asset;

import arc.gui.jfx.widget.icon.FontAwesomeIcon;

import javafx.scene.image.Image;

/**
 * The program's icons: images under /resources/images, and shared icons.
 */
public enum Icons {

	ACCESS("access.png");

	/**
	 * A blank 16 x 16 icon, shown until the real content is set.
	 */
	public static final Scalable PLACEHOLDER = new FontAwesomeIcon("", 16, 16);

	private final String file;

	Icons(String file) {
		this.file = file;
	}

	public Image getImage(int width, int height) {
		return new Image(Icons.class.getResourceAsStream("/resources/images/" + file), width, height, true, true);
	}
}
