package app.asset;

import arc.gui.object.action.precondition.EvaluatePrecondition;

/**
 * A check that must pass before an action runs.
 */
public interface PermissionCheck {

	void evaluate(OutcomeCallback callback);

	/**
	 * When the check runs: before the dialog shows (a failure stops the action), or while the
	 * dialog shows, under its label.
	 */
	default EvaluatePrecondition getEvaluatePrecondition() {
		return EvaluatePrecondition.BEFORE_INTERACTION;
	}

	/**
	 * What the dialog shows while the check runs during interaction.
	 */
	default String getLabel() {
		return null;
	}
}
