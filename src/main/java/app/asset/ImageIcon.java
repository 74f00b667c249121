/*
 * Builds an ImageView for an image on the classpath, fitted to a fixed width and height, or an
 * empty view when there is no path. The path serves as the title, and the size is reported as
 * whole numbers.
 */
package app.asset;

import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * An icon drawn from an image resource at a given size.
 */
public class ImageIcon implements Scalable {

	private final String path;
	private final double width;
	private final double height;

	public ImageIcon(String path, double width, double height) {
		this.path = path;
		this.width = width;
		this.height = height;
	}

	@Override
	public Node createNode() {
		ImageView view = path == null ? new ImageView() : new ImageView(new Image(ImageIcon.class.getResourceAsStream(path)));
		view.setFitWidth(width);
		view.setFitHeight(height);
		return view;
	}

	@Override
	public String getTitle() {
		return path;
	}

	@Override
	public Scalable copy() {
		return new ImageIcon(path, width, height);
	}

	@Override
	public int getIconWidth() {
		return (int) width;
	}

	@Override
	public int getFontSize() {
		// The height also serves as the font size, cut to an int, so a height of 18.9 reports 18.
		return (int) height;
	}
}
