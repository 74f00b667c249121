package app.asset;

/**
 * A status that refuses, with its message.
 */
public class MessageValidation extends StatusResult {

	public MessageValidation(String message) {
		super(false, message);
	}
}
