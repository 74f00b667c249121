package app.asset;

/**
 * The colours of the client's panels.
 */
public enum Style {
	INSET("#f4f4f4"), PANEL("#c8c8c8"), SCROLL("#b0b0b0");

	final String colour;

	Style(String colour) {
		this.colour = colour;
	}
}
