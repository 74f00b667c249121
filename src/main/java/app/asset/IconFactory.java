package app.asset;

/**
 * Icons shared by the forms.
 */
enum IconFactory {
	/** An empty icon that keeps a column's width. */
	BLANK(new ImageIcon(null, 13, 13));

	private final Scalable icon;

	IconFactory(Scalable icon) {
		this.icon = icon;
	}

	Scalable icon() {
		return icon;
	}
}
