package app.asset;

/**
 * Carries a dialog on once its checks passed: shows the form a job hands on.
 */
public interface Continuation {

	void execute(FormController controller);
}
