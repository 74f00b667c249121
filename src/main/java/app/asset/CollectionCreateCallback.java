/*
 * Handles the boolean result of the dialog's pending request by clearing the pending reference and
 * telling the dialog when creation failed.
 */
package app.asset;

class CollectionCreateCallback implements BooleanResponder {
	final CollectionCreateDialog owner;

	CollectionCreateCallback(CollectionCreateDialog owner) {
		this.owner = owner;
	}

	public void onResult(Boolean b) {
		owner.pendingRequest = null;

		if (b == false) {
			owner.onCreateFailed();
		}

	}

	@Override
	public void responded(Object o) {
		onResult((Boolean) o);
	}
}
