package app.asset;

/**
 * The details pane that a refresh reloads.
 */
class RefreshContext {

	final DetailsPane details;

	RefreshContext(DetailsPane details) {
		this.details = details;
	}
}
