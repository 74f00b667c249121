package app.asset;

import javafx.geometry.VPos;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.RowConstraints;

class GridUtils {

	/**
	 * Aligns the grid's rows at their tops.
	 */
	static void adjustRows(GridPane grid) {
		for (RowConstraints row : grid.getRowConstraints()) {
			row.setValignment(VPos.TOP);
		}
	}
}
