package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * Choosing "no suggestions" closes the menu and leaves the text as typed.
 */
class NoSuggestionsAction implements EventHandler<ActionEvent> {

	final SuggestionTextField owner;

	NoSuggestionsAction(SuggestionTextField owner) {
		this.owner = owner;
	}

	@Override
	public void handle(ActionEvent event) {
		owner.suggestionMenu.hide();
	}
}
