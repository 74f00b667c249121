package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * Loads the search chosen in the selector; a selector left empty loads nothing.
 */
class SearchSelectionHandler implements EventHandler<ActionEvent> {

	final SearchPanel panel;

	SearchSelectionHandler(SearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void handle(ActionEvent event) {
		XmlTemplateMerge search = (XmlTemplateMerge) panel.searchSelector.getValue();
		if (search != null) {
			panel.selectSearch(search);
		}
	}
}
