package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * Puts the chosen suggestion in the field without starting another search, and closes the menu.
 */
class SuggestionSelectAction implements EventHandler<ActionEvent> {

	final SuggestionTextField owner;
	final String result;

	SuggestionSelectAction(SuggestionTextField owner, String result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void handle(ActionEvent event) {
		owner.suppressSearch = true;
		owner.setText(result);
		owner.positionCaret(result.length());
		owner.suppressSearch = false;
		owner.suggestionMenu.hide();
	}
}
