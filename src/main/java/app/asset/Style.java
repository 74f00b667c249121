package app.asset;

/**
 * Named colours of the program's look.
 */
public enum Style {
	INPUT(255, 255, 255), HIGHLIGHT(204, 224, 255), HINT(110, 110, 110);

	private final int red, green, blue;

	Style(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public int red() {
		return red;
	}

	public int green() {
		return green;
	}

	public int blue() {
		return blue;
	}
}
