package app.asset;

import arc.gui.document.TextStyle;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Text;

/**
 * A table of labelled fields, one a line: the label in the first column, the value across the
 * others.
 */
public class FieldTable extends GridPane {

	private final TextStyle labelStyle;
	private final TextStyle valueStyle;
	private int columns = 2;
	private int rows;
	private int spacing;

	public FieldTable(TextStyle labelStyle, TextStyle valueStyle) {
		this.labelStyle = labelStyle;
		this.valueStyle = valueStyle;
		setHgap(8);
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	/**
	 * Space above the next field, to set a group of fields apart.
	 */
	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	/**
	 * A line of nodes: the label, in the style given, and the value across the other columns.
	 */
	public void addRow(Node label, TextStyle labelStyle, Node value) {
		addRow(label instanceof Text ? labelStyle.apply((Text) label) : label, value);
	}

	public void addRow(Node label, Node value) {
		if (spacing > 0) {
			GridPane.setMargin(label, new Insets(spacing, 0, 0, 0));
			spacing = 0;
		}
		add(label, 0, rows);
		add(value, 1, rows, columns - 1, 1);
		rows++;
	}

	public void addField(String label, String value) {
		Node l = labelStyle.apply(new Text(label));
		Node v = valueStyle.apply(new Text(value));
		if (spacing > 0) {
			GridPane.setMargin(l, new Insets(spacing, 0, 0, 0));
			GridPane.setMargin(v, new Insets(spacing, 0, 0, 0));
			spacing = 0;
		}
		add(l, 0, rows);
		add(v, 1, rows, columns - 1, 1);
		rows++;
	}
}
