package app.asset;

/**
 * A check that must pass before an action runs.
 */
public interface PermissionCheck {

	void evaluate(OutcomeCallback callback);
}
