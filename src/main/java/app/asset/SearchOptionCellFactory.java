/*
 * Makes the list cells of the search selector, and each cell shows the name of its
 * XmlTemplateMerge item.
 */
package app.asset;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

/**
 * Cells of the search selector: each shows its search's name.
 */
class SearchOptionCellFactory implements Callback<ListView, ListCell> {

	final SearchPanel panel;

	SearchOptionCellFactory(SearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public ListCell call(ListView view) {
		return new ListCell() {
			@Override
			protected void updateItem(Object item, boolean empty) {
				// This call comes first so that the cell's item and empty state are updated before
				// the text.
				super.updateItem(item, empty);
				// An empty cell or a null item clears the text, so a reused cell never shows an
				// old name.
				setText(empty || item == null ? null : ((XmlTemplateMerge) item).getName());
			}
		};
	}
}
