package app.asset;

import arc.gui.jfx.widget.icon.FontAwesomeIcon;

import javafx.scene.control.ProgressIndicator;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * The program's icons: images under /resources/images, and shared icons.
 */
public enum Icons {

	ACCESS("access.png"),

	/**
	 * Shown while something loads: drawn, not read from a file.
	 */
	SPINNER(null);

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

	/**
	 * The icon as a 16 x 16 node: the spinner an indeterminate progress indicator, any other its
	 * image.
	 */
	public IconView getView() {
		if (file == null) {
			ProgressIndicator spinner = new ProgressIndicator();
			spinner.setPrefSize(16, 16);
			return new IconView(spinner);
		}
		return new IconView(new ImageView(getImage(16, 16)));
	}
}
