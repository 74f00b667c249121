/*
 * The two outcomes, PASS and FAIL, that an action's precondition can have.
 */
package arc.gui.object.action.precondition;

public enum ActionPreconditionOutcome {
	PASS, FAIL
}
