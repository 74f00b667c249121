/*
 * Cancels the owning dialog's pending request, if there is one, and clears the reference so a
 * repeat cancel does nothing.
 */
package app.asset;

class CancelListener implements Action2 {
	final CollectionCreateDialog owner;

	CancelListener(CollectionCreateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void apply() {
		if (this.owner.pendingRequest != null) {
			this.owner.pendingRequest.cancel();
			this.owner.pendingRequest = null;
		}
	}
}
