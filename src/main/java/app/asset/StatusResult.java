package app.asset;

/**
 * Whether something is in order, and the message that tells why not.
 */
public class StatusResult {

	private final boolean ok;
	private final String message;

	public StatusResult(boolean ok, String message) {
		this.ok = ok;
		this.message = message;
	}

	public boolean isOk() {
		return ok;
	}

	public String getMessage() {
		return message;
	}
}
