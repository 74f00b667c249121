/*
 * Presents the collection dialog's state as one observable. Readiness follows the collection
 * status, listeners are registered on the dialog's notifier, and the status is the first result
 * that is not OK, taking the collection status before the asset status.
 */
package app.asset;

class StatusSource implements Observable {
	final CollectionCreateDialog owner;

	StatusSource(CollectionCreateDialog owner) {
		this.owner = owner;
	}

	@Override
	public boolean isReady() {
		// With no collection status yet, the source is not ready.
		if (owner.collectionStatus == null) {
			return false;
		}
		return owner.collectionStatus.isReady();
	}

	@Override
	public void addListener(Action2 listener) {
		owner.statusNotifier.addListener(listener);
	}

	@Override
	public void removeListener(Action2 listener) {
		owner.statusNotifier.removeListener(listener);
	}

	@Override
	public StatusResult getStatus() {

		// Missing statuses are skipped, so with both absent the result is OK.
		if (owner.collectionStatus != null) {
			StatusResult status = owner.collectionStatus.getStatus();
			if (!status.isOk())
				return status;
		}
		if (owner.assetStatus != null) {
			StatusResult status = owner.assetStatus.getStatus();
			if (!status.isOk())
				return status;
		}
		return StatusResults.OK;
	}
}
