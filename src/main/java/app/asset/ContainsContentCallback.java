package app.asset;

import arc.gui.object.action.precondition.ActionPreconditionOutcome;

/**
 * Hears the content count of the collections to destroy: content is a warning, not a block.
 */
class ContainsContentCallback implements BooleanResponder {

	final ContainsContentPrecondition owner;
	final OutcomeCallback callback;

	ContainsContentCallback(ContainsContentPrecondition precondition, OutcomeCallback cb) {
		this.owner = precondition;
		this.callback = cb;
	}

	@Override
	public void responded(Object o) {
		CollectionCount count = (CollectionCount) o;
		if (count != null && count.acount > 0) {
			callback.report(ActionPreconditionOutcome.PASS,
					"Warning: the collection contains " + count.acount + " asset(s), which will also be destroyed.");
		} else {
			callback.report(ActionPreconditionOutcome.PASS, null);
		}
	}
}
