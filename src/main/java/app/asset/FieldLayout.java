package app.asset;

/**
 * How wide a field's control is laid out.
 */
public class FieldLayout {

	private final WidthSpec width;

	public FieldLayout(WidthSpec width) {
		this.width = width;
	}

	public WidthSpec getWidth() {
		return width;
	}
}
