/*
 * On each change to a form group, builds a new grid for it through the renderer on the JavaFX
 * thread and swaps it into the pane where the shown grid was.
 */
package app.asset;

import arc.gui.form.Form;

import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;

/**
 * Draws a group's grid again when its items change.
 */
class GroupUpdateListener implements GroupListener {

	final FormRenderer renderer;
	final Form form;
	final Pane pane;
	final ColumnHelper columnHelper;
	/**
	 * Not final because it tracks the grid now in the pane, so the next change finds and replaces
	 * the right child.
	 */
	GridPane grid;

	GroupUpdateListener(FormRenderer renderer, Form form, FormGroup group, Pane pane, GridPane grid, GroupHandler handler,
			ColumnHelper columnHelper) {
		this.renderer = renderer;
		this.form = form;
		this.pane = pane;
		this.grid = grid;
		this.columnHelper = columnHelper;
	}

	@Override
	public void onGroupChanged(FormGroup group) {
		FxThread.runLater(() -> {
			GridPane updated = renderer.createGrid(form, group, false, columnHelper);
			// Replacing at the same index keeps the grid's place among the pane's children; the
			// current grid must be among them, or indexOf gives -1 and set throws.
			pane.getChildren().set(pane.getChildren().indexOf(grid), updated);
			grid = updated;
		});
	}
}
