package arc.gui.object.action.precondition;

/**
 * When a check of an action is evaluated: before its dialog shows, or while it shows.
 */
public enum EvaluatePrecondition {
	BEFORE_INTERACTION, DURING_INTERACTION
}
