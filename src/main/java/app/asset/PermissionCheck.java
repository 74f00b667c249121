package app.asset;

import arc.gui.object.action.precondition.EvaluatePrecondition;

/**
 * A check that must pass before an action runs.
 */
public interface PermissionCheck {

	void evaluate(OutcomeCallback callback);

	/**
	 * What the check does, as shown while it runs.
	 */
	default String getLabel() {
		return null;
	}

	default EvaluatePrecondition getEvaluatePrecondition() {
		return EvaluatePrecondition.BEFORE_INTERACTION;
	}
}
