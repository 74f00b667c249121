/*
 * Holds a width and a height as doubles, set once by the constructor and read through the
 * accessors.
 */
package app.asset;

/**
 * A width and a height.
 */
public class Dimensions {

	private final double width;
	private final double height;

	public Dimensions(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public double width() {
		return width;
	}

	public double height() {
		return height;
	}
}
