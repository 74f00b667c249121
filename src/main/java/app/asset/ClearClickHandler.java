/*
 * Routes the Clear button's action to the panel, which clears the search in the background only
 * when result items exist.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class ClearClickHandler implements EventHandler<ActionEvent> {

	final SearchPanel panel;

	ClearClickHandler(SearchPanel panel) {
		this.panel = panel;
	}

	public void onClear(ActionEvent event) {
		panel.clearSearch();
	}

	@Override
	public void handle(ActionEvent event) {
		onClear(event);		
	}
}
