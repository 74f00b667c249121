package app.asset;

import arc.gui.document.TextStyle;

import javafx.geometry.Insets;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

/**
 * A section of a details document: lines, texts, tables, nodes and nested rows, top to bottom.
 */
public class SectionRow extends VBox {

	public SectionRow addRow() {
		SectionRow row = new SectionRow();
		getChildren().add(row);
		return row;
	}

	/**
	 * A text that wraps at the row's width.
	 */
	public void addLine(TextStyle style, String text) {
		Text t = new Text(text);
		t.wrappingWidthProperty().bind(widthProperty());
		getChildren().add(style.apply(t));
	}

	public void addText(TextStyle style, String text) {
		getChildren().add(style.apply(new Text(text)));
	}

	public void addNode(StyledNode node) {
		getChildren().add(node.build());
	}

	public FieldTable addTable(TextStyle labelStyle, TextStyle valueStyle) {
		FieldTable table = new FieldTable(labelStyle, valueStyle);
		getChildren().add(table);
		return table;
	}

	public void setTopMargin(int margin) {
		Insets p = getPadding();
		setPadding(new Insets(margin, p.getRight(), p.getBottom(), p.getLeft()));
	}

	public void setBottomMargin(int margin) {
		Insets p = getPadding();
		setPadding(new Insets(p.getTop(), p.getRight(), margin, p.getLeft()));
	}
}
