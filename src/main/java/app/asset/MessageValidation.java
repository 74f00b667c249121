package app.asset;

/**
 * A validation that refuses, with its message.
 */
public class MessageValidation implements Validation {

	private final String message;

	public MessageValidation(String message) {
		this.message = message;
	}

	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public String getMessage() {
		return message;
	}
}
