package app.asset;

/**
 * A colour given by its CSS text.
 */
public class ColorSpec {

	private final String css;

	public ColorSpec(String css) {
		this.css = css;
	}

	public String getCssColor() {
		return css;
	}
}
