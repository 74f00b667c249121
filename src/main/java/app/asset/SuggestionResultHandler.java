package app.asset;

import java.util.List;

/**
 * Shows the suggestions a provider found in the owner's menu, on the JavaFX thread.
 */
class SuggestionResultHandler implements ListCallback {

	final SuggestionTextField owner;

	SuggestionResultHandler(SuggestionTextField owner) {
		this.owner = owner;
	}

	@Override
	public void deliverSortedPage(List results) {
		TaskRunner.execute(() -> {
			owner.showSuggestions(results);
			if (!owner.suggestionMenu.isShowing())
				owner.showMenu();
		});
	}
}
