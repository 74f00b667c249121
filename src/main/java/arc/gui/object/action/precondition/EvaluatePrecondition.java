package arc.gui.object.action.precondition;

/**
 * When a check runs: before the user fills anything in.
 */
public enum EvaluatePrecondition {
	BEFORE_INTERACTION
}
