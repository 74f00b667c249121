package app.asset;

/**
 * A table column of text: the rows' values under its id.
 */
public class TextColumn {

	final String id;
	final String title;
	final String tooltip;
	double width = 80.0;

	public TextColumn(String id, String title, String tooltip) {
		this.id = id;
		this.title = title;
		this.tooltip = tooltip;
	}

	public void setWidth(double width) {
		this.width = width;
	}
}
