package app.asset;

import javafx.scene.image.Image;

/**
 * The program's icons, images under /resources/images.
 */
public enum Icons {

	ACCESS("access.png");

	private final String file;

	Icons(String file) {
		this.file = file;
	}

	public Image getImage(int width, int height) {
		return new Image(Icons.class.getResourceAsStream("/resources/images/" + file), width, height, true, true);
	}
}
