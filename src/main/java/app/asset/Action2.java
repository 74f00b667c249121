package app.asset;

/**
 * A piece of work run when something completes.
 */
public interface Action2 {

	void apply();
}
