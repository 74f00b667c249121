/*
 * A grid that places a form's rows one per grid row, filling columns left to right with only the
 * parts given. Each row shifts its parts left when a label or icons are absent, and the row
 * counter decides where the next row goes.
 */
package app.asset;

import java.util.List;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;

/**
 * The grid of a group: per row a label, the help, add and remove icons, the control and a summary
 * note.
 */
public class FormGrid extends GridPane {

	private boolean nested;
	/**
	 * Index of the next row to fill; addRow places into it, then increments it.
	 */
	private int rows;

	public FormGrid(int columns) {
		for (int i = 0; i < columns; i++) {
			getColumnConstraints().add(new ColumnConstraints());
		}
		setHgap(2);
	}

	/**
	 * Adds a first column if there is none, such as after building with zero columns, so a label
	 * width can still be set.
	 */
	public void setLabelWidth(double width) {
		if (getColumnConstraints().isEmpty()) {
			getColumnConstraints().add(new ColumnConstraints());
		}
		getColumnConstraints().get(0).setMinWidth(width);
	}

	public void setNested(boolean nested) {
		this.nested = nested;
	}

	/**
	 * Parts move left when missing: with no label and one icon, the icon takes column 0, the
	 * control column 1 and a summary column 2.
	 */
	public void addRow(Label label, List icons, Node control, Node summary, int gap) {
		int col = 0;
		if (label != null) {
			add(label, col++, rows);
		}
		if (icons != null) {
			for (Object icon : icons) {
				add((Node) icon, col++, rows);
			}
		}
		add(control, col++, rows);
		if (summary != null) {
			add(summary, col, rows);
		}
		// The gap is a top margin on the control alone, not on the label or icons.
		setMargin(control, new Insets(gap, 0, 0, 0));
		rows++;
	}
}
