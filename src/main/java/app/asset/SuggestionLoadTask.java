package app.asset;

/**
 * Starts the owner's provider search; the search shows its placeholder item, so it runs on the
 * JavaFX thread.
 */
class SuggestionLoadTask implements Runnable {

	final SuggestionTextField owner;

	SuggestionLoadTask(SuggestionTextField owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		TaskRunner.execute(owner::performSearch);
	}
}
