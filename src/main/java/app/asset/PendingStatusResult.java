package app.asset;

/**
 * A status that is not yet known: not in order, with a message saying what it waits for.
 */
public class PendingStatusResult extends StatusResult {

	public PendingStatusResult(String message) {
		super(false, message);
	}
}
