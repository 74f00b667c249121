/*
 * Each time the observed width changes, sets the grid's preferred width to the new value.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.GridPane;

/**
 * Gives the grid the width its pane is given.
 */
class PaneWidthListener implements ChangeListener<Number> {

	final FormRenderer renderer;
	final GridPane grid;

	PaneWidthListener(FormRenderer renderer, GridPane grid) {
		this.renderer = renderer;
		this.grid = grid;
	}

	@Override
	public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
		// The old value is not used; only the new width counts.
		grid.setPrefWidth(newValue.doubleValue());
	}
}
