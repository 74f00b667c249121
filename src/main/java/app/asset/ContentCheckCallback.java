package app.asset;

import arc.gui.object.action.precondition.ActionPreconditionOutcome;


class ContentCheckCallback implements BooleanResponder {

	final AssetsContentPrecondition owner;
	final OutcomeCallback callback;
	
	ContentCheckCallback(AssetsContentPrecondition precondition, OutcomeCallback cb) {
		this.owner = precondition;
		this.callback = cb;
	}
	
	public void handleContent(Boolean flag) {

		// True passes with no message; false, or no answer, fails with a reason shown to the user.
		if(flag != null && flag) {
			callback.report(ActionPreconditionOutcome.PASS, null);
		} else {			
			callback.report(   ActionPreconditionOutcome.FAIL,
					"Collection does not contain any assets." );

		}

	}

	@Override
	public void responded(Object o) {
		handleContent((Boolean) o);
	}
}
