package app.asset;

import arc.gui.object.action.precondition.ActionPreconditionOutcome;

/**
 * Receives the outcome of a check, with the reason of a failure.
 */
public interface OutcomeCallback {

	void report(ActionPreconditionOutcome outcome, String message);
}
