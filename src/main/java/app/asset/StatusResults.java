package app.asset;

/**
 * The status that is fine.
 */
public class StatusResults {

	public static final StatusResult OK = () -> true;
}
