/*
 * Named RGB colours that other classes read through the ColorSpec accessors, for example
 * TextStyles, which turns the three channels into a JavaFX colour.
 */
package app.asset;

/**
 * The client's named colours: text, backgrounds and borders of panels and states.
 */
public enum Style implements ColorSpec {
	DEFAULT(64, 64, 64),
	OK(0, 128, 0),
	WARNING(204, 122, 0),
	ERROR(192, 0, 0),
	HINT(128, 128, 128),
	PLACEHOLDER(160, 160, 160),
	HIGHLIGHT(214, 230, 245),
	INPUT(255, 255, 255),
	INSET(248, 248, 248),
	PANEL(200, 200, 200),
	SCROLL(180, 180, 180),
	SEPARATOR(210, 210, 210),
	PAGING_BORDER(160, 160, 160),
	INFO_TEXT(49, 112, 143),
	INFO_BACKGROUND(217, 237, 247);

	/**
	 * Channels are used as 0–255 values; TextStyles passes them to Color.rgb, which throws for
	 * anything outside that range.
	 */
	private final int red;
	private final int green;
	private final int blue;

	Style(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	@Override
	public int red() {
		return red;
	}

	@Override
	public int green() {
		return green;
	}

	@Override
	public int blue() {
		return blue;
	}
}
