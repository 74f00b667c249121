package app.asset;

/**
 * A colour given by its red, green and blue parts (0-255).
 */
public interface ColorSpec {

	int red();

	int green();

	int blue();

	/**
	 * The colour as CSS text, e.g. rgb(255,0,0).
	 */
	default String getCssColor() {
		return "rgb(" + red() + "," + green() + "," + blue() + ")";
	}
}
