package app.asset;

/**
 * Shared status results.
 */
public class StatusResults {

	public static final StatusResult OK = new StatusResult(true, null);
}
