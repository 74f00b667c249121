package app.asset;

/**
 * Builds a details document from sections (rows), top to bottom. Rows are live nodes of the
 * document, so what is added to a row after build still shows.
 */
public class SectionBuilder {

	private final Document document = new Document();

	/**
	 * The rows take their styles on each call, so the map is not kept.
	 */
	public SectionBuilder(StyleMap styles) {
	}

	public void setSpacing(int spacing) {
		document.setSpacing(spacing);
	}

	public void setMargin(int margin) {
		document.setPadding(new javafx.geometry.Insets(margin));
	}

	public SectionRow addRow() {
		SectionRow row = new SectionRow();
		document.getChildren().add(row);
		return row;
	}

	public Document build() {
		return document;
	}
}
