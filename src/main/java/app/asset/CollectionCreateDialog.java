package app.asset;

import arc.gui.form.Form;

/**
 * The form state of a collection being created, as its listeners, validators and callbacks read
 * it: the pending checks, the parent, the collection, and the sources of its status.
 */
public class CollectionCreateDialog extends FormController {

	AbstractCommandService pendingRequest;
	AbstractCommandService nameCheck;
	NamespaceRef2 parentCollection;
	Collection2 collectionModel;
	ListenerList statusNotifier = new ListenerList();
	Observable collectionStatus;
	Observable assetStatus;

	/**
	 * Cancels the pending check, so that a stale reply cannot settle anything.
	 */
	void clearError() {
		if (pendingRequest != null) {
			pendingRequest.cancel();
			pendingRequest = null;
		}
	}

	void onCreateFailed() {
		refreshState();
	}

	void showForm(Form form) {
		setForm(form);
		refreshState();
	}
}
